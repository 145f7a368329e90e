/*
 * JSON body for editDirectory; directories use Integer ids, while pages use String ids.
 */
package info.sysavel.content.presentation.command.menu;

import lombok.Data;

@Data
public class EditDirectoryJsonCommand {

    private String siteMenuId;
    private Integer directoryId;
    private String name;
    private String pathSegment;
}
