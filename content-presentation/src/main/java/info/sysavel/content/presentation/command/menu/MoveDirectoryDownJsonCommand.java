/*
 * JSON body for moveDirectoryDown; Lombok's @Data supplies its accessors, equals, hashCode and
 * toString.
 */
package info.sysavel.content.presentation.command.menu;

import lombok.Data;

@Data
public class MoveDirectoryDownJsonCommand {

    private String siteMenuId;
    private Integer directoryId;
    private Integer parentDirectoryId;
}
