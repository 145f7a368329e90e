/*
 * Carries an event id plus the working page and working card ids that a create request names.
 */
package info.sysavel.content.application.command.card;

import lombok.Data;

@Data
public class CreateCommand {

    private int eventId;
    private String workingPageId;
    private String workingCardId;

}
