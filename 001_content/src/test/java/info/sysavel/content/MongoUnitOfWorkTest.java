package info.sysavel.content;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import info.sysavel.content.application.common.ApplicationServiceLifeCycle;
import info.sysavel.content.application.event.menu.SiteMenuInboxRepository;
import info.sysavel.content.domain.model.menu.DirectoryId;
import info.sysavel.content.domain.model.menu.DirectoryItemName;
import info.sysavel.content.domain.model.menu.PathSegment;
import info.sysavel.content.domain.model.menu.SiteMenu;
import info.sysavel.content.domain.model.menu.SiteMenuId;
import info.sysavel.content.domain.model.menu.SiteMenuRepository;
import info.sysavel.content.domain.model.page.WorkingPageId;
import java.util.List;
import org.bson.Document;
import org.junit.jupiter.api.Test;
import org.quartz.Scheduler;
import org.springframework.beans.factory.annotation.Autowired;

class MongoUnitOfWorkTest extends ContentServiceTest {

    private static final SiteMenuId SITE_MENU_ID = new SiteMenuId("sysavel-info");
    private static final WorkingPageId PAGE_ID = new WorkingPageId("page-1");

    @Autowired
    private ApplicationServiceLifeCycle applicationServiceLifeCycle;
    @Autowired
    private SiteMenuRepository siteMenuRepository;
    @Autowired
    private SiteMenuInboxRepository siteMenuInboxRepository;
    @Autowired
    private Scheduler scheduler;

    @Test
    void commitWritesAggregateEventQueueAndInboxAsOneDocument() throws Exception {
        scheduler.standby();
        try {
            applicationServiceLifeCycle.execute(SiteMenu.class, () -> {
                addPage();
                siteMenuInboxRepository.findBySiteMenuId(SITE_MENU_ID).orElseThrow().eventProcessed(PAGE_ID, 7);
            });
            Document stored = storedSiteMenu();
            assertEquals("Page", stored.get("allPages", Document.class).get("page-1", Document.class)
                    .get("name", Document.class).get("nameString"));
            List<Document> eventQueue = stored.getList("eventQueue", Document.class);
            assertEquals(1, eventQueue.size());
            assertEquals("Page", eventQueue.get(0).get("domainEvent", Document.class)
                    .get("name", Document.class).get("nameString"));
            assertEquals(7, stored.get("workingPageInboxes", Document.class).get("page-1", Document.class)
                    .get("lastProcessedEventId"));
        } finally {
            scheduler.start();
        }
    }

    @Test
    void rollbackWritesNothing() {
        assertThrows(IllegalArgumentException.class, () -> applicationServiceLifeCycle.execute(SiteMenu.class, () -> {
            addPage();
            throw new IllegalArgumentException("a broken rule");
        }));
        Document stored = storedSiteMenu();
        assertEquals(0, stored.get("allPages", Document.class).size());
        assertEquals(0, stored.getList("eventQueue", Document.class).size());
    }

    @Test
    void publishesACommandsEventsAndEmptiesTheOutbox() {
        addPage("Page");
        await(() -> storedSiteMenu().getList("eventQueue", Document.class).isEmpty());
    }

    private void addPage() {
        siteMenuRepository.findById(SITE_MENU_ID).orElseThrow().addPage(PAGE_ID, new DirectoryItemName("Page"),
                new DirectoryId(0), new PathSegment("page"));
    }

    private Document storedSiteMenu() {
        return mongoTemplate.findById("sysavel-info", Document.class, "siteMenu");
    }
}
