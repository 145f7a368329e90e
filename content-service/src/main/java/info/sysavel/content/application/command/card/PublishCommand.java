/*
 * Carries an event id, a working page id and the set of working card ids to publish.
 */
package info.sysavel.content.application.command.card;

import lombok.Data;

import java.util.Set;

@Data
public class PublishCommand {

    private int eventId;
    private String workingPageId;
    private Set<String> workingCardIds;

}
