/*
 * JSON body for addPage; it matches AddDirectoryJsonCommand but has title instead of name.
 */
package info.sysavel.content.presentation.command.menu;

import lombok.Data;

@Data
public class AddPageJsonCommand {

    private String siteMenuId;
    private String title;
    private Integer parentDirectoryId;
    private String pathSegment;
}
