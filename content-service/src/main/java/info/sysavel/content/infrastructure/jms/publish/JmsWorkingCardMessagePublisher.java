/*
 * Turns each stored working card event into its JSON DTO and sends it to this destination, with
 * the stored event's id as the DTO id and the working card id handed to JmsxGroupId to
 * post-process the message. Image and attachment removals are the two event types mapped.
 */
package info.sysavel.content.infrastructure.jms.publish;

import info.sysavel.content.application.event.card.WorkingCardMessagePublisher;
import info.sysavel.content.application.event.card.WorkingCardStoredEvent;
import info.sysavel.content.domain.model.card.AttachmentRemoved;
import info.sysavel.content.domain.model.card.ImageRemoved;
import info.sysavel.content.domain.model.card.WorkingCardDomainEvent;
import info.sysavel.content.infrastructure.jms.dto.AttachmentRemovedJsonDto;
import info.sysavel.content.infrastructure.jms.dto.ImageRemovedJsonDto;

import lombok.RequiredArgsConstructor;
import org.springframework.jms.core.JmsTemplate;
import org.springframework.stereotype.Component;

/**
 * Sends the working cards' events to the <code>content.workingCard</code> topic.
 */
@Component
@RequiredArgsConstructor
public class JmsWorkingCardMessagePublisher implements WorkingCardMessagePublisher {

    public static final String DESTINATION = "content.workingCard";

    private final JmsTemplate jmsTemplate;

    @Override
    public void send(WorkingCardStoredEvent storedEvent) {
        WorkingCardDomainEvent event = storedEvent.domainEvent();
        jmsTemplate.convertAndSend(DESTINATION, jsonDto(storedEvent.id(), event),
                JmsxGroupId.of(event.workingCardId().id()));
    }

    private static Object jsonDto(int id, WorkingCardDomainEvent event) {
        if (event instanceof ImageRemoved imageRemoved) {
            ImageRemovedJsonDto jsonDto = new ImageRemovedJsonDto();
            jsonDto.setId(id);
            jsonDto.setWorkingCardId(imageRemoved.workingCardId().id());
            // Only the removed image's id is sent, alongside the event's orphan flag.
            jsonDto.setImageRemoved(imageRemoved.imageRemoved().id());
            jsonDto.setImageOrphaned(imageRemoved.imageOrphaned());
            jsonDto.setOccurredOn(imageRemoved.occurredOn());
            return jsonDto;
        }
        // Every event that is not an ImageRemoved must be an AttachmentRemoved; any other type
        // throws ClassCastException on this cast.
        AttachmentRemoved attachmentRemoved = (AttachmentRemoved) event;
        AttachmentRemovedJsonDto jsonDto = new AttachmentRemovedJsonDto();
        jsonDto.setId(id);
        jsonDto.setWorkingCardId(attachmentRemoved.workingCardId().id());
        // As with images, the attachment travels only as its id.
        jsonDto.setAttachmentRemoved(attachmentRemoved.attachmentRemoved().id());
        jsonDto.setAttachmentOrphaned(attachmentRemoved.attachmentOrphaned());
        jsonDto.setOccurredOn(attachmentRemoved.occurredOn());
        return jsonDto;
    }
}
