/*
 * Holds siteMenuId, workingPageId and parentDirectoryId; all three fields stay null until their
 * setters run.
 */
package info.sysavel.content.presentation.command.menu;

import lombok.Data;

@Data
public class MovePageJsonCommand {

    private String siteMenuId;

    private String workingPageId;

    private Integer parentDirectoryId;
}
