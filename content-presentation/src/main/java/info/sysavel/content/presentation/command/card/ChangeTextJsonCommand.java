/*
 * Carries a working card's id and the new text for it, as JSON.
 */
package info.sysavel.content.presentation.command.card;

import lombok.Data;

@Data
public class ChangeTextJsonCommand {

    private String workingCardId;

    private String text;
}
