/*
 * Converts between a MongoWorkingCard document and the working card aggregate, its outbox and its
 * inbox, in both directions. Reading builds each part through a constructor looked up by its
 * parameter types, and gives null for a part whose key field is absent from the document. Writing
 * reads the domain objects' fields by name and sets only the fields of parts that are present. The
 * unit of work calls the reading methods on load and document on commit.
 */
package info.sysavel.content.infrastructure.mongo.card;

import static info.sysavel.content.infrastructure.reflection.ReflectionHelpers.accessibleConstructor;
import static info.sysavel.content.infrastructure.reflection.ReflectionHelpers.getField;
import static info.sysavel.content.infrastructure.reflection.ReflectionHelpers.newInstance;

import info.sysavel.content.application.event.card.WorkingCardInbox;
import info.sysavel.content.application.event.card.WorkingCardOutbox;
import info.sysavel.content.domain.model.card.DraftCard;
import info.sysavel.content.domain.model.card.PublishedCard;
import info.sysavel.content.domain.model.card.WorkingCard;
import info.sysavel.content.domain.model.card.WorkingCardId;
import info.sysavel.content.domain.model.page.WorkingPageId;
import info.sysavel.content.infrastructure.mongo.AggregateAdapter;
import info.sysavel.content.infrastructure.mongo.MongoDocumentAdapter;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
@SuppressWarnings("unchecked")
public class MongoWorkingCardAdapter implements
        AggregateAdapter<WorkingCardId, WorkingCard, WorkingCardOutbox, WorkingCardInbox, MongoWorkingCard>,
        MongoDocumentAdapter<MongoWorkingCard, WorkingCardId, WorkingCard, WorkingCardOutbox, WorkingCardInbox> {

    @Override
    public WorkingCard aggregate(MongoWorkingCard document) {
        // A null working page id marks a document holding no card, for example one whose card was
        // removed while its outbox remains; null tells the unit of work the part is absent.
        if (document.getWorkingPageId() == null) {
            return null;
        }
        // The parameter types listed must match a WorkingCard constructor, with the arguments in
        // the same order; the card id comes from the document id, not from a stored field.
        return newInstance(accessibleConstructor(WorkingCard.class, WorkingCardId.class, WorkingPageId.class,
                        PublishedCard.class, DraftCard.class, int.class),
                new WorkingCardId(document.getId()), document.getWorkingPageId(), document.getPublishedCard(),
                document.getDraftCard(), document.getNextDraftCardIdInt());
    }

    @Override
    public WorkingCardOutbox outbox(MongoWorkingCard document) {
        // An outbox exists only where an event queue was written; an empty queue still gives an
        // outbox.
        if (document.getEventQueue() == null) {
            return null;
        }
        return newInstance(accessibleConstructor(WorkingCardOutbox.class, WorkingCardId.class, int.class, List.class),
                new WorkingCardId(document.getId()), document.getNextEventId(), document.getEventQueue());
    }

    @Override
    public WorkingCardInbox inbox(MongoWorkingCard document) {
        if (document.getWorkingPageInboxes() == null) {
            return null;
        }
        return newInstance(accessibleConstructor(WorkingCardInbox.class, WorkingCardId.class, Map.class),
                new WorkingCardId(document.getId()), document.getWorkingPageInboxes());
    }

    // a part that was removed is left out of the document, and read back as null; the unit of work sets the id
    @Override
    public MongoWorkingCard document(WorkingCard workingCard, WorkingCardOutbox outbox, WorkingCardInbox inbox) {
        MongoWorkingCard document = new MongoWorkingCard();
        if (workingCard != null) {
            document.setWorkingPageId(workingCard.workingPageId());
            document.setPublishedCard(workingCard.publishedCard());
            document.setDraftCard(workingCard.draftCard());
            // Fields are read by name, so renaming nextDraftCardIdInt, nextEventId, eventQueue or
            // workingPageInboxes in the domain classes breaks writing here.
            document.setNextDraftCardIdInt(getField(workingCard, "nextDraftCardIdInt", Integer.class));
        }
        if (outbox != null) {
            document.setNextEventId(getField(outbox, "nextEventId", Integer.class));
            document.setEventQueue(getField(outbox, "eventQueue", List.class));
        }
        if (inbox != null) {
            document.setWorkingPageInboxes(getField(inbox, "workingPageInboxes", Map.class));
        }
        return document;
    }
}
