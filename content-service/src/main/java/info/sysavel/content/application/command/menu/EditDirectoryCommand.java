/*
 * Lombok data holder for directory edits; the boxed directoryId may stay null until set.
 */
package info.sysavel.content.application.command.menu;

import lombok.Data;

@Data
public class EditDirectoryCommand {

    private String siteMenuId;
    private Integer directoryId;
    private String name;
    private String pathSegment;

}
