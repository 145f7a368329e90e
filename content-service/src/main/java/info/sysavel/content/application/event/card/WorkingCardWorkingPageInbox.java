/*
 * Records, for one working page, the id of the last working card event it handled, so that a
 * redelivered event can be recognised and skipped.
 */
package info.sysavel.content.application.event.card;

import info.sysavel.content.domain.model.page.WorkingPageId;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;

@AllArgsConstructor(access = AccessLevel.PRIVATE)
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class WorkingCardWorkingPageInbox {

    @EqualsAndHashCode.Include
    private final WorkingPageId workingPageId;
    private int lastProcessedEventId;

    void eventProcessed(int eventId) {
        // Overwrites without comparing, so duplicateEvent stays correct only while events are
        // marked in increasing id order.
        lastProcessedEventId = eventId;
    }

    /**
     * With the starting value of -1, every id from 1 up passes. After eventProcessed(3), ids 1 to
     * 3 count as duplicates and 4 does not.
     */
    boolean duplicateEvent(int eventId) {
        return eventId <= lastProcessedEventId;
    }

    static WorkingCardWorkingPageInbox create(WorkingPageId workingPageId) {
        return new WorkingCardWorkingPageInbox(
                workingPageId,
                -1
        );
    }
}
