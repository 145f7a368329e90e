/*
 * Lombok data holder naming a working page and its new path segment.
 */
package info.sysavel.content.application.command.menu;

import lombok.Data;

@Data
public class ChangePagePathSegmentCommand {

    private String siteMenuId;
    private String workingPageId;
    private String pathSegment;

}
