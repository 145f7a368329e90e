/*
 * Turns each stored working-page event into a transfer object of the event's own type and sends it
 * with the JmsTemplate to DESTINATION. send unwraps the domain event. jsonDto picks the DTO class
 * by testing the event's type in turn, then copies in the stored event's int id and the event's
 * fields. ids flattens sets of WorkingCardId into sets of their string ids. Each send also passes
 * a post-processor built from the event's working page id. The class holds no state besides the
 * injected template.
 */
package info.sysavel.content.infrastructure.jms.publish;

import info.sysavel.content.application.event.page.WorkingPageMessagePublisher;
import info.sysavel.content.application.event.page.WorkingPageStoredEvent;
import info.sysavel.content.domain.model.card.WorkingCardId;
import info.sysavel.content.domain.model.page.DraftDiscarded;
import info.sysavel.content.domain.model.page.DraftOutlineItemTitleChanged;
import info.sysavel.content.domain.model.page.OutlineItemAdded;
import info.sysavel.content.domain.model.page.OutlineItemRemoved;
import info.sysavel.content.domain.model.page.PagePublished;
import info.sysavel.content.domain.model.page.WorkingPageDomainEvent;
import info.sysavel.content.infrastructure.jms.dto.DraftDiscardedJsonDto;
import info.sysavel.content.infrastructure.jms.dto.DraftOutlineItemTitleChangedJsonDto;
import info.sysavel.content.infrastructure.jms.dto.OutlineItemAddedJsonDto;
import info.sysavel.content.infrastructure.jms.dto.OutlineItemRemovedJsonDto;
import info.sysavel.content.infrastructure.jms.dto.PagePublishedJsonDto;

import java.util.Set;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.springframework.jms.core.JmsTemplate;
import org.springframework.stereotype.Component;

/**
 * Sends the working pages' events to the <code>content.workingPage</code> topic.
 */
@Component
@RequiredArgsConstructor
public class JmsWorkingPageMessagePublisher implements WorkingPageMessagePublisher {

    /**
     * Destination name given to convertAndSend on every send; whether it resolves to a topic or a
     * queue depends on how the template is configured.
     */
    public static final String DESTINATION = "content.workingPage";

    private final JmsTemplate jmsTemplate;

    @Override
    public void send(WorkingPageStoredEvent storedEvent) {
        WorkingPageDomainEvent event = storedEvent.domainEvent();
        // The id sent is the stored event's id, not one from the domain event. The third argument
        // is a MessagePostProcessor, applied to the converted message before it is sent, here
        // built from the event's working page id.
        jmsTemplate.convertAndSend(DESTINATION, jsonDto(storedEvent.id(), event),
                JmsxGroupId.of(event.workingPageId().id()));
    }

    /**
     * Tests the event against four types in a fixed order and falls through to PagePublished. Each
     * branch fills a fresh DTO with the given id, the page id, the event's occurredOn and its own
     * fields. For example, an OutlineItemAdded yields an OutlineItemAddedJsonDto carrying the card
     * id string, the page id string and the title.
     */
    private static Object jsonDto(int id, WorkingPageDomainEvent event) {
        if (event instanceof OutlineItemAdded outlineItemAdded) {
            OutlineItemAddedJsonDto jsonDto = new OutlineItemAddedJsonDto();
            jsonDto.setId(id);
            jsonDto.setWorkingCardId(outlineItemAdded.workingCardId().id());
            jsonDto.setWorkingPageId(outlineItemAdded.workingPageId().id());
            jsonDto.setTitle(outlineItemAdded.title());
            jsonDto.setOccurredOn(outlineItemAdded.occurredOn());
            return jsonDto;
        }
        if (event instanceof OutlineItemRemoved outlineItemRemoved) {
            OutlineItemRemovedJsonDto jsonDto = new OutlineItemRemovedJsonDto();
            jsonDto.setId(id);
            jsonDto.setWorkingPageId(outlineItemRemoved.workingPageId().id());
            jsonDto.setPublishedOutlineItems(ids(outlineItemRemoved.publishedOutlineItems()));
            jsonDto.setDraftOutlineItemsRemoved(ids(outlineItemRemoved.draftOutlineItemsRemoved()));
            jsonDto.setOrphanedOutlineItems(ids(outlineItemRemoved.orphanedOutlineItems()));
            jsonDto.setOccurredOn(outlineItemRemoved.occurredOn());
            return jsonDto;
        }
        if (event instanceof DraftOutlineItemTitleChanged titleChanged) {
            DraftOutlineItemTitleChangedJsonDto jsonDto = new DraftOutlineItemTitleChangedJsonDto();
            jsonDto.setId(id);
            jsonDto.setWorkingPageId(titleChanged.workingPageId().id());
            jsonDto.setWorkingCardId(titleChanged.workingCardId().id());
            jsonDto.setTitle(titleChanged.title());
            jsonDto.setOccurredOn(titleChanged.occurredOn());
            return jsonDto;
        }
        if (event instanceof DraftDiscarded draftDiscarded) {
            DraftDiscardedJsonDto jsonDto = new DraftDiscardedJsonDto();
            jsonDto.setId(id);
            jsonDto.setWorkingPageId(draftDiscarded.workingPageId().id());
            jsonDto.setPriorDraftCardIds(ids(draftDiscarded.priorDraftOutlineItems()));
            jsonDto.setCurrentDraftCardIds(ids(draftDiscarded.currentDraftOutlineItems()));
            jsonDto.setDraftCardIdsRemoved(ids(draftDiscarded.draftOutlineItemsRemoved()));
            jsonDto.setOccurredOn(draftDiscarded.occurredOn());
            return jsonDto;
        }
        // Any event that passed none of the tests above is cast here, so an event of another type
        // throws ClassCastException and nothing is sent.
        PagePublished pagePublished = (PagePublished) event;
        PagePublishedJsonDto jsonDto = new PagePublishedJsonDto();
        jsonDto.setId(id);
        jsonDto.setSiteMenuId(pagePublished.siteMenuId().id());
        jsonDto.setWorkingPageId(pagePublished.workingPageId().id());
        // The title object is flattened to its string form.
        jsonDto.setPublishedTitle(pagePublished.publishedTitle().titleString());
        jsonDto.setPriorPublishedCardIds(ids(pagePublished.priorPublishedOutlineItems()));
        jsonDto.setCurrentPublishedCardIds(ids(pagePublished.currentPublishedOutlineItems()));
        jsonDto.setPublishedCardIdsRemoved(ids(pagePublished.publishedOutlineItemsRemoved()));
        jsonDto.setOccurredOn(pagePublished.occurredOn());
        return jsonDto;
    }

    /**
     * Maps each WorkingCardId to its string id in a new set; an empty set gives an empty set, and
     * the result carries no order.
     */
    private static Set<String> ids(Set<WorkingCardId> workingCardIds) {
        return workingCardIds.stream().map(WorkingCardId::id).collect(Collectors.toSet());
    }
}
