/*
 * Carries the new draft text and the id of the working card it goes to.
 */
package info.sysavel.content.application.command.card;

import lombok.Data;

@Data
public class ChangeTextCommand {

    private String workingCardId;
    private String text;

}
