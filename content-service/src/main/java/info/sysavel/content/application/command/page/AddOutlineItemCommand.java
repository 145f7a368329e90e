/*
 * Holds only a working page id, with accessors, equality and toString from Lombok @Data.
 */
package info.sysavel.content.application.command.page;

import lombok.Data;

@Data
public class AddOutlineItemCommand {

    private String workingPageId;
}
