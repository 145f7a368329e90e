/*
 * Turns each page-published message from the working-page destination into one
 * ChangePageNameCommand for the site menu service; any other payload type arriving there is
 * dropped with no effect.
 */
package info.sysavel.content.infrastructure.jms.listen;

import info.sysavel.content.application.SiteMenuCommandService;
import info.sysavel.content.application.command.menu.ChangePageNameCommand;
import info.sysavel.content.infrastructure.jms.dto.PagePublishedJsonDto;
import info.sysavel.content.infrastructure.jms.publish.JmsWorkingPageMessagePublisher;

import lombok.RequiredArgsConstructor;
import org.springframework.jms.annotation.JmsListener;
import org.springframework.messaging.Message;
import org.springframework.stereotype.Component;

/**
 * The site menu takes the working pages' events in: a published page gives its page in the menu its title.
 */
@Component
@RequiredArgsConstructor
public class SiteMenuContextJmsListener {

    private final SiteMenuCommandService siteMenuCommandService;

    @JmsListener(destination = JmsWorkingPageMessagePublisher.DESTINATION)
    public void receive(Message<?> message) {
        Object jsonDto = message.getPayload();
        // The converter has already built the DTO from the _type property, so dispatch follows the
        // runtime type.
        if (jsonDto instanceof PagePublishedJsonDto pagePublished) {
            ChangePageNameCommand command = new ChangePageNameCommand();
            // The stored event id travels on as the command's event id.
            command.setEventId(pagePublished.getId());
            command.setSiteMenuId(pagePublished.getSiteMenuId());
            command.setWorkingPageId(pagePublished.getWorkingPageId());
            command.setPageName(pagePublished.getPublishedTitle());
            siteMenuCommandService.changePageName(command);
        }
    }
}
