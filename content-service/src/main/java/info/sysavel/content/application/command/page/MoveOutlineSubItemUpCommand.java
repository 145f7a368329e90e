/*
 * Identifies a card under a parent card on a working page; Lombok @Data generates the accessors.
 */
package info.sysavel.content.application.command.page;

import lombok.Data;

@Data
public class MoveOutlineSubItemUpCommand {

    private String workingPageId;
    private String parentWorkingCardId;
    private String workingCardId;
}
