/*
 * Persistence port for WorkingCardOutbox, found either by card id or, through
 * findByEventQueueNotEmpty, as the set of outboxes that still hold queued events.
 */
package info.sysavel.content.application.event.card;

import info.sysavel.content.domain.model.card.WorkingCardId;

import java.util.Collection;
import java.util.Optional;

public interface WorkingCardOutboxRepository {

    Optional<WorkingCardOutbox> findByWorkingCardId(WorkingCardId workingCardId);
    void add(WorkingCardOutbox workingCardOutbox);
    Collection<WorkingCardOutbox> findByEventQueueNotEmpty();
    void remove(WorkingCardOutbox workingCardOutbox);
}
