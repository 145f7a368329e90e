/*
 * Converts a working page, its outbox and its inbox to and from one MongoWorkingPage document.
 * Each reading method rebuilds one part through constructors and fields reached by reflection, and
 * returns null when that part's marker field is missing, so a document may hold any subset of the
 * three. document(...) works the other way and fills only the parts it is given. Outline item ids
 * turn into string keys and back through key and outlineItemId, and the SiteMenuId keys of the
 * inbox map turn into plain id strings. The reflected field names, such as "nextDraftIdInt" and
 * "eventQueue", must match the fields of the domain and event classes.
 */
package info.sysavel.content.infrastructure.mongo.page;

import static info.sysavel.content.infrastructure.mongo.AggregateAdapter.mapKeys;
import static info.sysavel.content.infrastructure.reflection.ReflectionHelpers.accessibleConstructor;
import static info.sysavel.content.infrastructure.reflection.ReflectionHelpers.getField;
import static info.sysavel.content.infrastructure.reflection.ReflectionHelpers.newInstance;
import static info.sysavel.content.infrastructure.reflection.ReflectionHelpers.setField;

import info.sysavel.content.application.event.page.WorkingPageInbox;
import info.sysavel.content.application.event.page.WorkingPageOutbox;
import info.sysavel.content.domain.model.card.WorkingCardId;
import info.sysavel.content.domain.model.menu.SiteMenuId;
import info.sysavel.content.domain.model.page.Draft;
import info.sysavel.content.domain.model.page.DraftId;
import info.sysavel.content.domain.model.page.DraftOutlineItemId;
import info.sysavel.content.domain.model.page.PublishedPage;
import info.sysavel.content.domain.model.page.Title;
import info.sysavel.content.domain.model.page.WorkingPage;
import info.sysavel.content.domain.model.page.WorkingPageId;
import info.sysavel.content.infrastructure.mongo.AggregateAdapter;
import info.sysavel.content.infrastructure.mongo.MongoDocumentAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
@SuppressWarnings("unchecked")
public class MongoWorkingPageAdapter implements
        AggregateAdapter<WorkingPageId, WorkingPage, WorkingPageOutbox, WorkingPageInbox, MongoWorkingPage>,
        MongoDocumentAdapter<MongoWorkingPage, WorkingPageId, WorkingPage, WorkingPageOutbox, WorkingPageInbox> {

    // key of the root outline item in the stored outline maps; the other items are keyed by their card id
    private static final String ROOT_KEY = "root";

    @Override
    public WorkingPage aggregate(MongoWorkingPage document) {
        // Only the draft is checked to decide whether a page is present. publishedPage is read
        // below without a check, so a document that has a draft must also have a published page.
        if (document.getDraft() == null) {
            return null;
        }
        // The constructor sets only the id and the site menu. The published page, draft,
        // lastPublished and nextDraftIdInt are then written straight into the fields.
        WorkingPage workingPage = newInstance(accessibleConstructor(WorkingPage.class, WorkingPageId.class,
                SiteMenuId.class), new WorkingPageId(document.getId()), document.getSiteMenuId());
        // Each outline map is rekeyed from strings to DraftOutlineItemId. For example, "root"
        // becomes the root id and "c-7" becomes the id built from WorkingCardId("c-7").
        setField(workingPage, "publishedPage", newInstance(accessibleConstructor(PublishedPage.class, Title.class,
                        Map.class), document.getPublishedPage().getTitle(),
                mapKeys(document.getPublishedPage().getAllOutlineItems(), MongoWorkingPageAdapter::outlineItemId)));
        setField(workingPage, "draft", newInstance(accessibleConstructor(Draft.class, DraftId.class, Title.class,
                        Map.class), document.getDraft().getDraftId(), document.getDraft().getTitle(),
                mapKeys(document.getDraft().getAllOutlineItems(), MongoWorkingPageAdapter::outlineItemId)));
        setField(workingPage, "lastPublished", document.getLastPublished());
        // nextDraftIdInt is copied both here and in document, so its value survives a save and a
        // reload.
        setField(workingPage, "nextDraftIdInt", document.getNextDraftIdInt());
        return workingPage;
    }

    @Override
    public WorkingPageOutbox outbox(MongoWorkingPage document) {
        // A document with no event queue holds no outbox, as happens after the outbox part was
        // removed.
        if (document.getEventQueue() == null) {
            return null;
        }
        // The queue is copied into a new ArrayList, so changes to the outbox's list do not alter
        // the list the document holds.
        return newInstance(accessibleConstructor(WorkingPageOutbox.class, WorkingPageId.class, int.class, List.class),
                new WorkingPageId(document.getId()), document.getNextEventId(),
                new ArrayList<>(document.getEventQueue()));
    }

    @Override
    public WorkingPageInbox inbox(MongoWorkingPage document) {
        if (document.getSiteMenuInboxes() == null) {
            return null;
        }
        // Inbox keys are stored as site menu id strings and are wrapped back into SiteMenuId here.
        return newInstance(accessibleConstructor(WorkingPageInbox.class, WorkingPageId.class, Map.class),
                new WorkingPageId(document.getId()), mapKeys(document.getSiteMenuInboxes(), SiteMenuId::new));
    }

    // a part that was removed is left out of the document, and read back as null; the unit of work sets the id
    @Override
    public MongoWorkingPage document(WorkingPage workingPage, WorkingPageOutbox outbox, WorkingPageInbox inbox) {
        MongoWorkingPage document = new MongoWorkingPage();
        // With a null page, the draft and the other page fields stay null, and aggregate reads
        // that back as no page.
        if (workingPage != null) {
            MongoPublishedPage publishedPage = new MongoPublishedPage();
            publishedPage.setTitle(workingPage.publishedPage().title());
            publishedPage.setAllOutlineItems(mapKeys(workingPage.publishedPage().allOutlineItems(),
                    MongoWorkingPageAdapter::key));
            MongoDraft draft = new MongoDraft();
            draft.setDraftId(workingPage.draft().id());
            draft.setTitle(workingPage.draft().title());
            draft.setAllOutlineItems(mapKeys(workingPage.draft().allOutlineItems(), MongoWorkingPageAdapter::key));
            document.setSiteMenuId(workingPage.siteMenuId());
            document.setPublishedPage(publishedPage);
            document.setDraft(draft);
            document.setLastPublished(workingPage.lastPublished());
            // The counter is read from the field by reflection, using its exact name and Integer
            // as the type.
            document.setNextDraftIdInt(getField(workingPage, "nextDraftIdInt", Integer.class));
        }
        if (outbox != null) {
            // nextEventId and eventQueue are written together so that outbox can rebuild the same
            // next id and the same pending events.
            document.setNextEventId(getField(outbox, "nextEventId", Integer.class));
            document.setEventQueue(getField(outbox, "eventQueue", List.class));
        }
        if (inbox != null) {
            // SiteMenuId keys become their id strings, so the inboxes are stored as a map keyed by
            // menu id.
            document.setSiteMenuInboxes(mapKeys(getField(inbox, "siteMenuInboxes", Map.class), SiteMenuId::id));
        }
        return document;
    }

    /**
     * Reverses outlineItemId: the root item becomes "root" and any other item becomes its working
     * card id string.
     */
    private static String key(DraftOutlineItemId id) {
        return id.isRootId() ? ROOT_KEY : id.workingCardId().id();
    }

    /**
     * Any key other than "root" is read as a working card id.
     */
    private static DraftOutlineItemId outlineItemId(String key) {
        return ROOT_KEY.equals(key) ? DraftOutlineItemId.createRootId()
                : DraftOutlineItemId.create(new WorkingCardId(key));
    }
}
