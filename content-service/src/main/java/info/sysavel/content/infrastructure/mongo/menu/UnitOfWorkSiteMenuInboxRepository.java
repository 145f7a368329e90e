/*
 * Keeps site menu inboxes as the inbox part of the current unit of work's documents, keyed by the
 * site menu's id string. A lookup may load the document from Mongo, while add and remove only
 * change the held part until commit.
 */
package info.sysavel.content.infrastructure.mongo.menu;

import static info.sysavel.content.infrastructure.mongo.MongoUnitOfWork.INBOX;

import info.sysavel.content.application.event.menu.SiteMenuInbox;
import info.sysavel.content.application.event.menu.SiteMenuInboxRepository;
import info.sysavel.content.domain.model.menu.SiteMenuId;
import info.sysavel.content.infrastructure.mongo.MongoUnitOfWork;

import java.util.Optional;

import org.springframework.stereotype.Repository;

@Repository
public class UnitOfWorkSiteMenuInboxRepository implements SiteMenuInboxRepository {

    @Override
    public Optional<SiteMenuInbox> findBySiteMenuId(SiteMenuId siteMenuId) {
        return MongoUnitOfWork.current().find(siteMenuId.id(), INBOX);
    }

    @Override
    public void add(SiteMenuInbox siteMenuInbox) {
        MongoUnitOfWork.current().add(siteMenuInbox.aggregateId().id(), INBOX, siteMenuInbox);
    }

    @Override
    public void remove(SiteMenuInbox siteMenuInbox) {
        MongoUnitOfWork.current().remove(siteMenuInbox.aggregateId().id(), INBOX);
    }
}
