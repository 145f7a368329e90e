/*
 * Stores and loads working page outboxes as the OUTBOX part of the current unit of work, keyed by
 * working page id. The per-id methods only hand that id to MongoUnitOfWork.
 * findByEventQueueNotEmpty first queries MongoDB through the Spring Data repository, then gives
 * the documents it finds to the unit of work to turn into outboxes.
 */
package info.sysavel.content.infrastructure.mongo.page;

import static info.sysavel.content.infrastructure.mongo.MongoUnitOfWork.OUTBOX;

import info.sysavel.content.application.event.page.WorkingPageOutbox;
import info.sysavel.content.application.event.page.WorkingPageOutboxRepository;
import info.sysavel.content.domain.model.page.WorkingPageId;
import info.sysavel.content.infrastructure.mongo.MongoUnitOfWork;

import java.util.Collection;
import java.util.Collections;
import java.util.Optional;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Repository;

@Repository
@RequiredArgsConstructor
public class UnitOfWorkWorkingPageOutboxRepository implements WorkingPageOutboxRepository {

    /**
     * Used only for the query that spans documents; the per-id methods go through the unit of work
     * alone.
     */
    private final MongoWorkingPageRepository mongoWorkingPageRepository;

    @Override
    public Optional<WorkingPageOutbox> findByWorkingPageId(WorkingPageId workingPageId) {
        return MongoUnitOfWork.current().find(workingPageId.id(), OUTBOX);
    }

    @Override
    public void add(WorkingPageOutbox workingPageOutbox) {
        MongoUnitOfWork.current().add(workingPageOutbox.aggregateId().id(), OUTBOX, workingPageOutbox);
    }

    @Override
    public Collection<WorkingPageOutbox> findByEventQueueNotEmpty() {
        // The derived query compares eventQueue with an empty list by inequality, so documents
        // that still hold queued events are returned. findAll then turns them into outboxes.
        return MongoUnitOfWork.current().findAll(
                mongoWorkingPageRepository.findByEventQueueNot(Collections.emptyList()), OUTBOX);
    }

    @Override
    public void remove(WorkingPageOutbox workingPageOutbox) {
        MongoUnitOfWork.current().remove(workingPageOutbox.aggregateId().id(), OUTBOX);
    }
}
