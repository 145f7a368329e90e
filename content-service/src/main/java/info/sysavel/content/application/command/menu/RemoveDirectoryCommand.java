/*
 * Lombok @Data holder with only a site menu id and an Integer directory id, which is null when
 * unset.
 */
package info.sysavel.content.application.command.menu;

import lombok.Data;

@Data
public class RemoveDirectoryCommand {

    private String siteMenuId;

    private Integer directoryId;
}
