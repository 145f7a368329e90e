/*
 * Turns site menu messages into working page commands: an added page creates a working page titled
 * with the menu name, a removed page removes it, and a removed directory removes all its pages
 * through one command. Each command carries the stored event id and the site menu id from the
 * message. Payload types other than these three are ignored.
 */
package info.sysavel.content.infrastructure.jms.listen;

import info.sysavel.content.application.WorkingPageCommandService;
import info.sysavel.content.application.command.page.CreateCommand;
import info.sysavel.content.application.command.page.RemoveCommand;
import info.sysavel.content.application.command.page.RemoveMultipleCommand;
import info.sysavel.content.infrastructure.jms.dto.DirectoryRemovedJsonDto;
import info.sysavel.content.infrastructure.jms.dto.PageAddedJsonDto;
import info.sysavel.content.infrastructure.jms.dto.PageRemovedJsonDto;
import info.sysavel.content.infrastructure.jms.publish.JmsSiteMenuMessagePublisher;

import lombok.RequiredArgsConstructor;
import org.springframework.jms.annotation.JmsListener;
import org.springframework.messaging.Message;
import org.springframework.stereotype.Component;

/**
 * The working pages take the site menu's events in: pages added to and removed from the menu.
 */
@Component
@RequiredArgsConstructor
public class WorkingPageContextJmsListener {

    private final WorkingPageCommandService workingPageCommandService;

    @JmsListener(destination = JmsSiteMenuMessagePublisher.DESTINATION)
    public void receive(Message<?> message) {
        Object jsonDto = message.getPayload();
        // The working card listener also listens on this destination and handles the two removal
        // events in its own way.
        if (jsonDto instanceof PageAddedJsonDto pageAdded) {
            CreateCommand command = new CreateCommand();
            command.setEventId(pageAdded.getId());
            command.setSiteMenuId(pageAdded.getSiteMenuId());
            command.setWorkingPageId(pageAdded.getWorkingPageId());
            // The menu entry's name becomes the working page's initial title.
            command.setTitle(pageAdded.getName());
            workingPageCommandService.create(command);
        } else if (jsonDto instanceof PageRemovedJsonDto pageRemoved) {
            RemoveCommand command = new RemoveCommand();
            command.setEventId(pageRemoved.getId());
            command.setSiteMenuId(pageRemoved.getSiteMenuId());
            command.setWorkingPageId(pageRemoved.getWorkingPageId());
            workingPageCommandService.remove(command);
        } else if (jsonDto instanceof DirectoryRemovedJsonDto directoryRemoved) {
            RemoveMultipleCommand command = new RemoveMultipleCommand();
            command.setEventId(directoryRemoved.getId());
            command.setSiteMenuId(directoryRemoved.getSiteMenuId());
            // All page ids of the removed directory go in a single command rather than one per
            // page.
            command.setWorkingPageIds(directoryRemoved.getPagesRemoved());
            workingPageCommandService.removeMultiple(command);
        }
    }
}
