/*
 * Spring Data derives the query from the method name and runs it against the siteMenu collection.
 */
package info.sysavel.content.infrastructure.mongo.menu;

import info.sysavel.content.application.event.menu.SiteMenuStoredEvent;

import java.util.List;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface MongoSiteMenuRepository extends MongoRepository<MongoSiteMenu, String> {

    /**
     * Returns menus whose eventQueue is not equal to the argument, so an empty list selects menus
     * with queued events.
     */
    List<MongoSiteMenu> findByEventQueueNot(List<SiteMenuStoredEvent> emptyList);
}
