/*
 * Stores and loads working page inboxes as the INBOX part of the current unit of work, keyed by
 * the working page id string. An inbox therefore shares its stored entry with the page and the
 * outbox that have the same id.
 */
package info.sysavel.content.infrastructure.mongo.page;

import static info.sysavel.content.infrastructure.mongo.MongoUnitOfWork.INBOX;

import info.sysavel.content.application.event.page.WorkingPageInbox;
import info.sysavel.content.application.event.page.WorkingPageInboxRepository;
import info.sysavel.content.domain.model.page.WorkingPageId;
import info.sysavel.content.infrastructure.mongo.MongoUnitOfWork;

import java.util.Optional;

import org.springframework.stereotype.Repository;

@Repository
public class UnitOfWorkWorkingPageInboxRepository implements WorkingPageInboxRepository {

    @Override
    public Optional<WorkingPageInbox> findByWorkingPageId(WorkingPageId workingPageId) {
        return MongoUnitOfWork.current().find(workingPageId.id(), INBOX);
    }

    @Override
    public void add(WorkingPageInbox workingPageInbox) {
        // The key comes from the inbox's aggregateId, which must equal the page id for the inbox
        // to go into that page's document.
        MongoUnitOfWork.current().add(workingPageInbox.aggregateId().id(), INBOX, workingPageInbox);
    }

    @Override
    public void remove(WorkingPageInbox workingPageInbox) {
        MongoUnitOfWork.current().remove(workingPageInbox.aggregateId().id(), INBOX);
    }
}
