/*
 * Keeps working card outboxes as the outbox part of the current unit of work's documents. find,
 * add and remove work like the inbox repository. Removing only clears the part; the document is
 * deleted on commit once all its parts are gone.
 */
package info.sysavel.content.infrastructure.mongo.card;

import info.sysavel.content.application.event.card.WorkingCardOutbox;
import info.sysavel.content.application.event.card.WorkingCardOutboxRepository;
import info.sysavel.content.domain.model.card.WorkingCardId;
import info.sysavel.content.infrastructure.mongo.MongoUnitOfWork;

import java.util.Collection;
import java.util.Collections;
import java.util.Optional;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Repository;

@Repository
@RequiredArgsConstructor
public class UnitOfWorkWorkingCardOutboxRepository implements WorkingCardOutboxRepository {

    private final MongoWorkingCardRepository mongoWorkingCardRepository;

    @Override
    public Optional<WorkingCardOutbox> findByWorkingCardId(WorkingCardId workingCardId) {
        return MongoUnitOfWork.current().find(workingCardId.id(), MongoUnitOfWork.OUTBOX);
    }

    @Override
    public void add(WorkingCardOutbox workingCardOutbox) {
        MongoUnitOfWork.current().add(workingCardOutbox.aggregateId().id(), MongoUnitOfWork.OUTBOX, workingCardOutbox);
    }

    @Override
    public Collection<WorkingCardOutbox> findByEventQueueNotEmpty() {
        // Mongo is queried for card documents whose event queue is not an empty list. Documents
        // the unit of work already holds keep their in-memory outbox, and documents with no outbox
        // give null and are dropped.
        return MongoUnitOfWork.current().findAll(
                mongoWorkingCardRepository.findByEventQueueNot(Collections.emptyList()), MongoUnitOfWork.OUTBOX);
    }

    @Override
    public void remove(WorkingCardOutbox workingCardOutbox) {
        MongoUnitOfWork.current().remove(workingCardOutbox.aggregateId().id(), MongoUnitOfWork.OUTBOX);
    }
}
