/*
 * Keeps working card inboxes as the inbox part of the current unit of work's documents, keyed by
 * the card's id string. A lookup may load the document from Mongo, but nothing is written before
 * commit. Each call fails with IllegalStateException when this thread has no unit of work.
 */
package info.sysavel.content.infrastructure.mongo.card;

import info.sysavel.content.application.event.card.WorkingCardInbox;
import info.sysavel.content.application.event.card.WorkingCardInboxRepository;
import info.sysavel.content.domain.model.card.WorkingCardId;
import info.sysavel.content.infrastructure.mongo.MongoUnitOfWork;

import java.util.Optional;

import org.springframework.stereotype.Repository;

@Repository
public class UnitOfWorkWorkingCardInboxRepository implements WorkingCardInboxRepository {

    @Override
    public Optional<WorkingCardInbox> findByWorkingCardId(WorkingCardId workingCardId) {
        return MongoUnitOfWork.current().find(workingCardId.id(), MongoUnitOfWork.INBOX);
    }

    @Override
    public void add(WorkingCardInbox workingCardInbox) {
        MongoUnitOfWork.current().add(workingCardInbox.aggregateId().id(), MongoUnitOfWork.INBOX, workingCardInbox);
    }

    @Override
    public void remove(WorkingCardInbox workingCardInbox) {
        MongoUnitOfWork.current().remove(workingCardInbox.aggregateId().id(), MongoUnitOfWork.INBOX);
    }
}
