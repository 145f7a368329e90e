/*
 * Lombok holder pairing one working page id with one working card id.
 */
package info.sysavel.content.application.command.page;

import lombok.Data;

@Data
public class RemoveOutlineItemCommand {
    private String workingPageId;
    private String workingCardId;
}
