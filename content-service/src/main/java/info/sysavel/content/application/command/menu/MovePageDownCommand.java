/*
 * Holds the same fields as MovePageCommand, and the Integer parent directory id stays null until a
 * setter assigns it.
 */
package info.sysavel.content.application.command.menu;

import lombok.Data;

@Data
public class MovePageDownCommand {

    private String siteMenuId;

    private String workingPageId;

    private Integer parentDirectoryId;
}
