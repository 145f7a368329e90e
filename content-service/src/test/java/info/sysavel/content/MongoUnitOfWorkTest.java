/*
 * Checks the unit of work behind the repositories against the stored MongoDB documents. A
 * committed execute writes a site menu's aggregate, event queue and inbox into the one siteMenu
 * document, and a failing execute writes none of them. The publisher jobs empty the queue.
 * Removing one part of a document leaves its other parts readable, and a query sees a card added
 * earlier in the same unit of work. Some tests use ApplicationServiceLifeCycle and the
 * repositories directly, while others go through the REST helpers of the base class.
 */
package info.sysavel.content;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.sysavel.content.application.common.ApplicationServiceLifeCycle;
import info.sysavel.content.application.event.card.WorkingCardInbox;
import info.sysavel.content.application.event.card.WorkingCardInboxRepository;
import info.sysavel.content.application.event.card.WorkingCardOutbox;
import info.sysavel.content.application.event.card.WorkingCardOutboxRepository;
import info.sysavel.content.application.event.menu.SiteMenuInboxRepository;
import info.sysavel.content.application.event.menu.SiteMenuOutboxRepository;
import info.sysavel.content.application.event.page.WorkingPageOutboxRepository;
import info.sysavel.content.domain.model.card.WorkingCard;
import info.sysavel.content.domain.model.card.WorkingCardId;
import info.sysavel.content.domain.model.card.WorkingCardRepository;
import info.sysavel.content.domain.model.menu.DirectoryId;
import info.sysavel.content.domain.model.menu.DirectoryItemName;
import info.sysavel.content.domain.model.menu.PathSegment;
import info.sysavel.content.domain.model.menu.SiteMenu;
import info.sysavel.content.domain.model.menu.SiteMenuId;
import info.sysavel.content.domain.model.menu.SiteMenuRepository;
import info.sysavel.content.domain.model.page.WorkingPage;
import info.sysavel.content.domain.model.page.WorkingPageId;
import info.sysavel.content.domain.model.page.WorkingPageRepository;
import java.util.List;
import org.bson.Document;
import org.junit.jupiter.api.Test;
import org.quartz.Scheduler;
import org.springframework.beans.factory.annotation.Autowired;

class MongoUnitOfWorkTest extends ContentServiceTest {

    /**
     * This is the id used by the base class's create command and addPage request, and it is also
     * the _id of the siteMenu document read back below.
     */
    private static final SiteMenuId SITE_MENU_ID = new SiteMenuId("sysavel-info");
    /**
     * A fixed page id that is added to the menu without any working page behind it; the card tests
     * also use it as the card's page.
     */
    private static final WorkingPageId PAGE_ID = new WorkingPageId("page-1");

    @Autowired
    private ApplicationServiceLifeCycle applicationServiceLifeCycle;
    @Autowired
    private SiteMenuRepository siteMenuRepository;
    @Autowired
    private SiteMenuInboxRepository siteMenuInboxRepository;
    @Autowired
    private SiteMenuOutboxRepository siteMenuOutboxRepository;
    @Autowired
    private WorkingPageRepository workingPageRepository;
    @Autowired
    private WorkingPageOutboxRepository workingPageOutboxRepository;
    @Autowired
    private WorkingCardRepository workingCardRepository;
    @Autowired
    private WorkingCardOutboxRepository workingCardOutboxRepository;
    @Autowired
    private WorkingCardInboxRepository workingCardInboxRepository;
    @Autowired
    private Scheduler scheduler;

    @Test
    void commitWritesAggregateEventQueueAndInboxAsOneDocument() throws Exception {
        // Standby stops the publisher jobs that run every second, so the queued event is still in
        // the document when it is read. start in finally resumes them for later tests.
        scheduler.standby();
        try {
            applicationServiceLifeCycle.execute(SiteMenu.class, () -> {
                addPage();
                // Marks event 7 from page-1 as processed in the menu's inbox, so the inbox change
                // is committed together with the new page.
                siteMenuInboxRepository.findBySiteMenuId(SITE_MENU_ID).orElseThrow().eventProcessed(PAGE_ID, 7);
            });
            // The page, the queue and the inbox all come from this one document: pages under
            // allPages keyed by page id, events under eventQueue, and inboxes under
            // workingPageInboxes.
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
        // The exception thrown inside execute reaches the caller unchanged, and the page added
        // before it is not stored.
        assertThrows(IllegalArgumentException.class, () -> applicationServiceLifeCycle.execute(SiteMenu.class, () -> {
            addPage();
            throw new IllegalArgumentException("a broken rule");
        }));
        Document stored = storedSiteMenu();
        // The menu stays as the base class's setup left it, with no pages and an empty queue.
        assertEquals(0, stored.get("allPages", Document.class).size());
        assertEquals(0, stored.getList("eventQueue", Document.class).size());
    }

    @Test
    void publishesACommandsEventsAndEmptiesTheOutbox() {
        addPage("Page");
        // Passes once the publisher jobs have taken every event off the menu's queue, within the
        // 15 s that await allows.
        await(() -> storedSiteMenu().getList("eventQueue", Document.class).isEmpty());
    }

    @Test
    void commitWritesTheRemainingPartsOfADocument() {
        WorkingPageId workingPageId = new WorkingPageId(addPage("Page"));
        // Removing only the working page must leave the outbox stored under the same id readable.
        applicationServiceLifeCycle.execute(WorkingPage.class, () -> workingPageRepository.remove(
                workingPageRepository.findById(workingPageId).orElseThrow()));
        assertTrue(applicationServiceLifeCycle.query(WorkingPage.class, () -> workingPageRepository
                .findById(workingPageId).isEmpty() && workingPageOutboxRepository.findByWorkingPageId(workingPageId)
                .isPresent()));

        WorkingCardId workingCardId = new WorkingCardId("card-1");
        // A card is first given all three parts, so the next step removes just one part from a
        // full document.
        applicationServiceLifeCycle.execute(WorkingCard.class, () -> {
            workingCardRepository.add(WorkingCard.create(workingCardId, PAGE_ID));
            workingCardOutboxRepository.add(WorkingCardOutbox.create(workingCardId));
            workingCardInboxRepository.add(WorkingCardInbox.create(workingCardId));
        });
        // Removing the outbox part must leave the card aggregate in place.
        applicationServiceLifeCycle.execute(WorkingCard.class, () -> workingCardOutboxRepository.remove(
                workingCardOutboxRepository.findByWorkingCardId(workingCardId).orElseThrow()));
        assertTrue(applicationServiceLifeCycle.query(WorkingCard.class, () -> workingCardRepository
                .findById(workingCardId).isPresent() && workingCardOutboxRepository.findByWorkingCardId(workingCardId)
                .isEmpty()));

        // The menu is checked both ways: without its outbox the aggregate stays, and without the
        // aggregate the inbox stays.
        applicationServiceLifeCycle.execute(SiteMenu.class, () -> siteMenuOutboxRepository.remove(
                siteMenuOutboxRepository.findBySiteMenuId(SITE_MENU_ID).orElseThrow()));
        assertTrue(applicationServiceLifeCycle.query(SiteMenu.class, () -> siteMenuRepository.findById(SITE_MENU_ID)
                .isPresent() && siteMenuOutboxRepository.findBySiteMenuId(SITE_MENU_ID).isEmpty()));
        applicationServiceLifeCycle.execute(SiteMenu.class, () -> siteMenuRepository.remove(
                siteMenuRepository.findById(SITE_MENU_ID).orElseThrow()));
        assertTrue(applicationServiceLifeCycle.query(SiteMenu.class, () -> siteMenuRepository.findById(SITE_MENU_ID)
                .isEmpty() && siteMenuInboxRepository.findBySiteMenuId(SITE_MENU_ID).isPresent()));
    }

    @Test
    void findsTheCardsOfAPageAsTheUnitOfWorkHoldsThem() {
        WorkingCardId workingCardId = new WorkingCardId("card-1");
        // The card is added and then looked up by page inside one query call. The count of 1 shows
        // that findByWorkingPageId sees the card held by the unit of work before any commit.
        assertEquals(1, applicationServiceLifeCycle.query(WorkingCard.class, () -> {
            workingCardRepository.add(WorkingCard.create(workingCardId, PAGE_ID));
            return workingCardRepository.findByWorkingPageId(PAGE_ID);
        }).size());
    }

    /**
     * This is called only inside execute, where the repository has a current unit of work to read
     * the menu from.
     */
    private void addPage() {
        siteMenuRepository.findById(SITE_MENU_ID).orElseThrow().addPage(PAGE_ID, new DirectoryItemName("Page"),
                new DirectoryId(0), new PathSegment("page"));
    }

    private Document storedSiteMenu() {
        // Reads the raw siteMenu document without the adapters, so the assertions see the exact
        // stored field names.
        return mongoTemplate.findById("sysavel-info", Document.class, "siteMenu");
    }
}
