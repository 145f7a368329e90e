/*
 * Converts between a MongoSiteMenu document and the site menu aggregate, its outbox and its inbox,
 * in both directions. A part whose key field is absent reads back as null, and only present parts
 * are written. The maps differ by key type on the two sides, so every read and every write
 * rebuilds each map under new keys through mapKeys.
 */
package info.sysavel.content.infrastructure.mongo.menu;

import static info.sysavel.content.infrastructure.mongo.AggregateAdapter.mapKeys;
import static info.sysavel.content.infrastructure.reflection.ReflectionHelpers.accessibleConstructor;
import static info.sysavel.content.infrastructure.reflection.ReflectionHelpers.getField;
import static info.sysavel.content.infrastructure.reflection.ReflectionHelpers.newInstance;

import info.sysavel.content.application.event.menu.SiteMenuInbox;
import info.sysavel.content.application.event.menu.SiteMenuOutbox;
import info.sysavel.content.domain.model.menu.DirectoryId;
import info.sysavel.content.domain.model.menu.SiteMenu;
import info.sysavel.content.domain.model.menu.SiteMenuId;
import info.sysavel.content.domain.model.page.WorkingPageId;
import info.sysavel.content.infrastructure.mongo.AggregateAdapter;
import info.sysavel.content.infrastructure.mongo.MongoDocumentAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
@SuppressWarnings("unchecked")
public class MongoSiteMenuAdapter
        implements AggregateAdapter<SiteMenuId, SiteMenu, SiteMenuOutbox, SiteMenuInbox, MongoSiteMenu>,
        MongoDocumentAdapter<MongoSiteMenu, SiteMenuId, SiteMenu, SiteMenuOutbox, SiteMenuInbox> {

    @Override
    public SiteMenu aggregate(MongoSiteMenu document) {
        // A null root directory id marks a document holding no site menu, for example one with
        // only an outbox left.
        if (document.getRootDirectoryId() == null) {
            return null;
        }
        // The four Map parameters look alike to the lookup, so only argument order ties
        // allDirectories, allPages, directoryParents and pageParents to the right constructor
        // parameters. Each key k read from the document becomes new DirectoryId(k) or new
        // WorkingPageId(k).
        return newInstance(accessibleConstructor(SiteMenu.class, SiteMenuId.class, DirectoryId.class,
                        Map.class, Map.class, Map.class, Map.class, int.class),
                new SiteMenuId(document.getId()),
                document.getRootDirectoryId(),
                mapKeys(document.getAllDirectories(), DirectoryId::new),
                mapKeys(document.getAllPages(), WorkingPageId::new),
                mapKeys(document.getDirectoryParents(), DirectoryId::new),
                mapKeys(document.getPageParents(), WorkingPageId::new),
                document.getNextDirectoryIdInt());
    }

    @Override
    public SiteMenuOutbox outbox(MongoSiteMenu document) {
        if (document.getEventQueue() == null) {
            return null;
        }
        // The queue is copied into a new ArrayList, so the outbox gets a list separate from the
        // document's.
        return newInstance(accessibleConstructor(SiteMenuOutbox.class, SiteMenuId.class, int.class, List.class),
                new SiteMenuId(document.getId()), document.getNextEventId(),
                new ArrayList<>(document.getEventQueue()));
    }

    @Override
    public SiteMenuInbox inbox(MongoSiteMenu document) {
        if (document.getWorkingPageInboxes() == null) {
            return null;
        }
        return newInstance(accessibleConstructor(SiteMenuInbox.class, SiteMenuId.class, Map.class),
                new SiteMenuId(document.getId()), mapKeys(document.getWorkingPageInboxes(), WorkingPageId::new));
    }

    // a part that was removed is left out of the document, and read back as null; the unit of work sets the id
    @Override
    public MongoSiteMenu document(SiteMenu siteMenu, SiteMenuOutbox outbox, SiteMenuInbox inbox) {
        MongoSiteMenu document = new MongoSiteMenu();
        if (siteMenu != null) {
            document.setRootDirectoryId(siteMenu.rootDirectoryId());
            // Writing reverses the read: each id key is replaced by its id(), and mapKeys builds a
            // fresh HashMap, so the stored maps keep no order from the domain maps. Fields are
            // read by name, so renaming them in SiteMenu breaks this.
            document.setAllDirectories(mapKeys(getField(siteMenu, "allDirectories", Map.class), DirectoryId::id));
            document.setAllPages(mapKeys(getField(siteMenu, "allPages", Map.class), WorkingPageId::id));
            document.setDirectoryParents(mapKeys(getField(siteMenu, "directoryParents", Map.class),
                    DirectoryId::id));
            document.setPageParents(mapKeys(getField(siteMenu, "pageParents", Map.class), WorkingPageId::id));
            document.setNextDirectoryIdInt(getField(siteMenu, "nextDirectoryIdInt", Integer.class));
        }
        if (outbox != null) {
            document.setNextEventId(getField(outbox, "nextEventId", Integer.class));
            document.setEventQueue(getField(outbox, "eventQueue", List.class));
        }
        if (inbox != null) {
            document.setWorkingPageInboxes(mapKeys(getField(inbox, "workingPageInboxes", Map.class),
                    WorkingPageId::id));
        }
        return document;
    }
}
