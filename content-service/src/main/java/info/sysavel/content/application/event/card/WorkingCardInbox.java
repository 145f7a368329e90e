/*
 * Records, for one working card, which events from each working page it has already processed, so
 * that a repeated delivery can be recognized. Per-page tracking is delegated to
 * WorkingCardWorkingPageInbox entries in a map keyed by the page id's string. duplicateEvent only
 * reads that map, while eventProcessed creates a page's entry the first time that page's event is
 * recorded. Equality and hashing use only the working card id.
 */
package info.sysavel.content.application.event.card;

import info.sysavel.content.application.event.Inbox;
import info.sysavel.content.domain.model.card.WorkingCardId;
import info.sysavel.content.domain.model.page.WorkingPageId;

import java.util.HashMap;
import java.util.Map;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import org.springframework.util.Assert;

@AllArgsConstructor(access = AccessLevel.PRIVATE)
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class WorkingCardInbox implements Inbox<WorkingCardId> {

    @EqualsAndHashCode.Include
    private WorkingCardId workingCardId;
    // keyed by working page id
    private Map<String, WorkingCardWorkingPageInbox> workingPageInboxes;

    public static WorkingCardInbox create(WorkingCardId workingCardId) {

        Assert.notNull(workingCardId, "Error create working card inbox; working card id cannot be null");

        return new WorkingCardInbox(workingCardId, new HashMap<>());
    }

    @Override
    public WorkingCardId aggregateId() {
        return workingCardId;
    }

    public boolean duplicateEvent(WorkingPageId workingPageId, int eventId) {
        // A page with no entry has had nothing processed, so the result is false; workingPageId
        // must not be null because its id() is read.
        WorkingCardWorkingPageInbox workingPageInbox = workingPageInboxes.get(workingPageId.id());
        return workingPageInbox != null && workingPageInbox.duplicateEvent(eventId);
    }

    public void eventProcessed(WorkingPageId workingPageId, int eventId) {
        workingPageInboxes.computeIfAbsent(workingPageId.id(), id -> WorkingCardWorkingPageInbox.create(workingPageId))
                .eventProcessed(eventId);
    }
}
