/*
 * Maps a working card to a MongoDB document in the workingCard collection, holding its working
 * page id, published and draft card, two int counters, a queue of stored events and inboxes keyed
 * by string. Lombok supplies accessors and toString. Equality and hash come only from the
 * superclass, because no field here is marked for inclusion.
 */
package info.sysavel.content.infrastructure.mongo.card;

import info.sysavel.content.application.event.card.WorkingCardStoredEvent;
import info.sysavel.content.application.event.card.WorkingCardWorkingPageInbox;
import info.sysavel.content.domain.model.card.DraftCard;
import info.sysavel.content.domain.model.card.PublishedCard;
import info.sysavel.content.domain.model.page.WorkingPageId;

import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import org.springframework.data.mongodb.core.mapping.Document;

@Document("workingCard")
@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = true, onlyExplicitlyIncluded = true)
public class MongoWorkingCard extends info.sysavel.content.infrastructure.mongo.Document {
    private WorkingPageId workingPageId;
    private PublishedCard publishedCard;
    private DraftCard draftCard;
    private int nextDraftCardIdInt;
    private int nextEventId;
    private List<WorkingCardStoredEvent> eventQueue;
    private Map<String, WorkingCardWorkingPageInbox> workingPageInboxes;
}
