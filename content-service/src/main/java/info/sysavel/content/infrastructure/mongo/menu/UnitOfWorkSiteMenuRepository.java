/*
 * Keeps site menus as the AGGREGATE part of the current unit of work, keyed by the menu's id
 * string. Each method passes that id and part tag to MongoUnitOfWork.current(), so the menu shares
 * its stored entry with the inbox and outbox kept under the same id.
 */
package info.sysavel.content.infrastructure.mongo.menu;

import static info.sysavel.content.infrastructure.mongo.MongoUnitOfWork.AGGREGATE;

import info.sysavel.content.domain.model.menu.SiteMenu;
import info.sysavel.content.domain.model.menu.SiteMenuId;
import info.sysavel.content.domain.model.menu.SiteMenuRepository;
import info.sysavel.content.infrastructure.mongo.MongoUnitOfWork;

import java.util.Optional;

import org.springframework.stereotype.Repository;

@Repository
public class UnitOfWorkSiteMenuRepository implements SiteMenuRepository {

    @Override
    public void add(SiteMenu siteMenu) {
        MongoUnitOfWork.current().add(siteMenu.id().id(), AGGREGATE, siteMenu);
    }

    @Override
    public Optional<SiteMenu> findById(SiteMenuId siteMenuId) {
        // The result is empty when the unit of work holds no aggregate part for this id, even if
        // the menu's inbox is still stored under it.
        return MongoUnitOfWork.current().find(siteMenuId.id(), AGGREGATE);
    }

    @Override
    public void remove(SiteMenu siteMenu) {
        MongoUnitOfWork.current().remove(siteMenu.id().id(), AGGREGATE);
    }
}
