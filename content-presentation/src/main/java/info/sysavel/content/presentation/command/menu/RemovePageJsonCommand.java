/*
 * Holds only siteMenuId and workingPageId, with Lombok-generated accessors, equals and toString.
 */
package info.sysavel.content.presentation.command.menu;

import lombok.Data;

@Data
public class RemovePageJsonCommand {

    private String siteMenuId;

    private String workingPageId;
}
