/*
 * Turns each stored site menu event into its JSON DTO and sends it with the JMS template to this
 * destination. The DTO's id is the stored event's id, not a value from the domain event, and the
 * site menu id is handed to JmsxGroupId to post-process the message. Three event types are mapped;
 * the listeners in the working page and working card contexts read them back.
 */
package info.sysavel.content.infrastructure.jms.publish;

import info.sysavel.content.application.event.menu.SiteMenuMessagePublisher;
import info.sysavel.content.application.event.menu.SiteMenuStoredEvent;
import info.sysavel.content.domain.model.menu.DirectoryRemoved;
import info.sysavel.content.domain.model.menu.PageAdded;
import info.sysavel.content.domain.model.menu.PageRemoved;
import info.sysavel.content.domain.model.menu.SiteMenuDomainEvent;
import info.sysavel.content.domain.model.page.WorkingPageId;
import info.sysavel.content.infrastructure.jms.dto.DirectoryRemovedJsonDto;
import info.sysavel.content.infrastructure.jms.dto.PageAddedJsonDto;
import info.sysavel.content.infrastructure.jms.dto.PageRemovedJsonDto;

import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.springframework.jms.core.JmsTemplate;
import org.springframework.stereotype.Component;

/**
 * Sends the site menu's events to the <code>content.siteMenu</code> topic.
 */
@Component
@RequiredArgsConstructor
public class JmsSiteMenuMessagePublisher implements SiteMenuMessagePublisher {

    public static final String DESTINATION = "content.siteMenu";

    private final JmsTemplate jmsTemplate;

    @Override
    public void send(SiteMenuStoredEvent storedEvent) {
        SiteMenuDomainEvent event = storedEvent.domainEvent();
        jmsTemplate.convertAndSend(DESTINATION, jsonDto(storedEvent.id(), event),
                JmsxGroupId.of(event.siteMenuId().id()));
    }

    private static Object jsonDto(int id, SiteMenuDomainEvent event) {
        if (event instanceof PageAdded pageAdded) {
            PageAddedJsonDto jsonDto = new PageAddedJsonDto();
            jsonDto.setId(id);
            jsonDto.setSiteMenuId(pageAdded.siteMenuId().id());
            jsonDto.setWorkingPageId(pageAdded.workingPageId().id());
            // The page's name is unwrapped to its plain string for the JSON.
            jsonDto.setName(pageAdded.name().nameString());
            jsonDto.setOccurredOn(pageAdded.occurredOn());
            return jsonDto;
        }
        if (event instanceof PageRemoved pageRemoved) {
            PageRemovedJsonDto jsonDto = new PageRemovedJsonDto();
            jsonDto.setId(id);
            jsonDto.setSiteMenuId(pageRemoved.siteMenuId().id());
            jsonDto.setWorkingPageId(pageRemoved.workingPageId().id());
            jsonDto.setOccurredOn(pageRemoved.occurredOn());
            return jsonDto;
        }
        // Anything not PageAdded or PageRemoved must be a DirectoryRemoved; another event type
        // throws ClassCastException on this cast.
        DirectoryRemoved directoryRemoved = (DirectoryRemoved) event;
        DirectoryRemovedJsonDto jsonDto = new DirectoryRemovedJsonDto();
        jsonDto.setId(id);
        jsonDto.setSiteMenuId(directoryRemoved.siteMenuId().id());
        // Page ids become plain strings in a set, matching the set the listeners pass on as page
        // ids.
        jsonDto.setPagesRemoved(directoryRemoved.pagesRemoved().stream().map(WorkingPageId::id)
                .collect(Collectors.toSet()));
        jsonDto.setOccurredOn(directoryRemoved.occurredOn());
        return jsonDto;
    }
}
