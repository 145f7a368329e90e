/*
 * Persistence port for WorkingCardInbox records, looked up by working card id. A missing inbox
 * comes back as an empty Optional.
 */
package info.sysavel.content.application.event.card;

import info.sysavel.content.domain.model.card.WorkingCardId;

import java.util.Optional;

public interface WorkingCardInboxRepository {

    Optional<WorkingCardInbox> findByWorkingCardId(WorkingCardId workingCardId);
    void add(WorkingCardInbox workingCardInbox);
    void remove(WorkingCardInbox workingCardInbox);
}
