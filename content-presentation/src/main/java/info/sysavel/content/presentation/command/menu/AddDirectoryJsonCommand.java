/*
 * JSON body for addDirectory; Lombok's @Data generates its accessors, equals, hashCode and
 * toString.
 */
package info.sysavel.content.presentation.command.menu;

import lombok.Data;

@Data
public class AddDirectoryJsonCommand {

    private String siteMenuId;
    private String name;
    private Integer parentDirectoryId;
    private String pathSegment;
}
