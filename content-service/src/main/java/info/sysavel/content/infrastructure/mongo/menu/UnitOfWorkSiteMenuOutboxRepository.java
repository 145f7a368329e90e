/*
 * Keeps site menu outboxes as the outbox part of the current unit of work's documents; each call
 * needs a unit of work started on this thread.
 */
package info.sysavel.content.infrastructure.mongo.menu;

import static info.sysavel.content.infrastructure.mongo.MongoUnitOfWork.OUTBOX;

import info.sysavel.content.application.event.menu.SiteMenuOutbox;
import info.sysavel.content.application.event.menu.SiteMenuOutboxRepository;
import info.sysavel.content.domain.model.menu.SiteMenuId;
import info.sysavel.content.infrastructure.mongo.MongoUnitOfWork;

import java.util.Collection;
import java.util.Collections;
import java.util.Optional;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Repository;

@Repository
@RequiredArgsConstructor
public class UnitOfWorkSiteMenuOutboxRepository implements SiteMenuOutboxRepository {

    private final MongoSiteMenuRepository mongoSiteMenuRepository;

    @Override
    public Optional<SiteMenuOutbox> findBySiteMenuId(SiteMenuId siteMenuId) {
        return MongoUnitOfWork.current().find(siteMenuId.id(), OUTBOX);
    }

    @Override
    public void add(SiteMenuOutbox siteMenuOutbox) {
        MongoUnitOfWork.current().add(siteMenuOutbox.aggregateId().id(), OUTBOX, siteMenuOutbox);
    }

    @Override
    public void remove(SiteMenuOutbox siteMenuOutbox) {
        MongoUnitOfWork.current().remove(siteMenuOutbox.aggregateId().id(), OUTBOX);
    }

    @Override
    public Collection<SiteMenuOutbox> findByEventQueueNotEmpty() {
        // Queries Mongo for site menu documents whose event queue is not an empty list and merges
        // them into the unit of work. A document already held keeps its in-memory outbox, which
        // may since have been emptied, and null outboxes are dropped.
        return MongoUnitOfWork.current().findAll(
                mongoSiteMenuRepository.findByEventQueueNot(Collections.emptyList()), OUTBOX);
    }
}
