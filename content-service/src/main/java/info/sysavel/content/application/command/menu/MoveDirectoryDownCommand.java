/*
 * Lombok @Data gives this holder getters, setters, equals and toString over a menu id, directory
 * id and parent directory id.
 */
package info.sysavel.content.application.command.menu;

import lombok.Data;

@Data
public class MoveDirectoryDownCommand {

    private String siteMenuId;

    private Integer directoryId;

    private Integer parentDirectoryId;
}
