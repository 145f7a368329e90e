/*
 * Lombok data holder for a new page; the boxed parentDirectoryId may stay null.
 */
package info.sysavel.content.application.command.menu;

import lombok.Data;

@Data
public class AddPageCommand {

    private String siteMenuId;
    private String title;
    private Integer parentDirectoryId;
    private String pathSegment;

}
