/*
 * Names a card to move; moveToRoot is a boxed Boolean, so it may be null as well as true or false.
 */
package info.sysavel.content.application.command.page;

import lombok.Data;

@Data
public class MoveOutlineItemCommand {

    private String workingPageId;
    private String workingCardId;
    private Boolean moveToRoot;
    private String parentWorkingCardId;
}
