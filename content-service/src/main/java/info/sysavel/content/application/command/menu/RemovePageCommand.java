/*
 * Lombok @Data holder with only a site menu id and a string page id, with no directory field.
 */
package info.sysavel.content.application.command.menu;

import lombok.Data;

@Data
public class RemovePageCommand {

    private String siteMenuId;

    private String workingPageId;
}
