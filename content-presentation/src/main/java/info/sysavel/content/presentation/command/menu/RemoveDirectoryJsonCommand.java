/*
 * Holds siteMenuId and directoryId, with no parent directory field, unlike the move commands.
 */
package info.sysavel.content.presentation.command.menu;

import lombok.Data;

@Data
public class RemoveDirectoryJsonCommand {

    private String siteMenuId;

    private Integer directoryId;
}
