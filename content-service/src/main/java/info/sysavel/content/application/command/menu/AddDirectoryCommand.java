/*
 * Lombok data holder for a new directory; the boxed parentDirectoryId may stay null.
 */
package info.sysavel.content.application.command.menu;

import lombok.Data;

@Data
public class AddDirectoryCommand {

    private String siteMenuId;
    private String name;
    private Integer parentDirectoryId;
    private String pathSegment;

}
