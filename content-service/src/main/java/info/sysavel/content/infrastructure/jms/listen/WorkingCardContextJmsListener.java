/*
 * Maps messages from the working-page and site-menu destinations onto working card commands, with
 * one listener method per destination. Outline events create, publish, discard or remove cards of
 * a page; site menu events remove the cards of one page or of several pages at once. Publishing
 * and discarding each send two commands in turn: first the cards that remain, then a removal of
 * the ones dropped, both under the same event id. Payload types not matched are ignored.
 */
package info.sysavel.content.infrastructure.jms.listen;

import info.sysavel.content.application.WorkingCardCommandService;
import info.sysavel.content.application.command.card.CreateCommand;
import info.sysavel.content.application.command.card.DiscardDraftCommand;
import info.sysavel.content.application.command.card.PublishCommand;
import info.sysavel.content.application.command.card.RemoveCommand;
import info.sysavel.content.application.command.card.RemoveOnPageCommand;
import info.sysavel.content.application.command.card.RemoveOnPagesCommand;
import info.sysavel.content.infrastructure.jms.dto.DirectoryRemovedJsonDto;
import info.sysavel.content.infrastructure.jms.dto.DraftDiscardedJsonDto;
import info.sysavel.content.infrastructure.jms.dto.OutlineItemAddedJsonDto;
import info.sysavel.content.infrastructure.jms.dto.OutlineItemRemovedJsonDto;
import info.sysavel.content.infrastructure.jms.dto.PagePublishedJsonDto;
import info.sysavel.content.infrastructure.jms.dto.PageRemovedJsonDto;
import info.sysavel.content.infrastructure.jms.publish.JmsSiteMenuMessagePublisher;
import info.sysavel.content.infrastructure.jms.publish.JmsWorkingPageMessagePublisher;

import java.util.Set;

import lombok.RequiredArgsConstructor;
import org.springframework.jms.annotation.JmsListener;
import org.springframework.messaging.Message;
import org.springframework.stereotype.Component;

/**
 * The working cards take in the events of their pages' outlines, and of the site menu's pages.
 */
@Component
@RequiredArgsConstructor
public class WorkingCardContextJmsListener {

    private final WorkingCardCommandService workingCardCommandService;

    @JmsListener(destination = JmsWorkingPageMessagePublisher.DESTINATION)
    public void receiveWorkingPageEvent(Message<?> message) {
        Object jsonDto = message.getPayload();
        // An added outline item creates a working card for the same page and card id.
        if (jsonDto instanceof OutlineItemAddedJsonDto outlineItemAdded) {
            CreateCommand command = new CreateCommand();
            command.setEventId(outlineItemAdded.getId());
            command.setWorkingPageId(outlineItemAdded.getWorkingPageId());
            command.setWorkingCardId(outlineItemAdded.getWorkingCardId());
            workingCardCommandService.create(command);
        } else if (jsonDto instanceof OutlineItemRemovedJsonDto outlineItemRemoved) {
            // The cards listed as orphaned in the event are the ones removed.
            remove(outlineItemRemoved.getId(), outlineItemRemoved.getWorkingPageId(),
                    outlineItemRemoved.getOrphanedOutlineItems());
        } else if (jsonDto instanceof PagePublishedJsonDto pagePublished) {
            PublishCommand command = new PublishCommand();
            command.setEventId(pagePublished.getId());
            command.setWorkingPageId(pagePublished.getWorkingPageId());
            // Cards still published go to publish first; the removal below then gets the published
            // card ids the event lists as removed.
            command.setWorkingCardIds(pagePublished.getCurrentPublishedCardIds());
            workingCardCommandService.publish(command);
            remove(pagePublished.getId(), pagePublished.getWorkingPageId(), pagePublished.getPublishedCardIdsRemoved());
        } else if (jsonDto instanceof DraftDiscardedJsonDto draftDiscarded) {
            DiscardDraftCommand command = new DiscardDraftCommand();
            command.setEventId(draftDiscarded.getId());
            command.setWorkingPageId(draftDiscarded.getWorkingPageId());
            // Mirrors the publish branch: current draft cards go to discardDraft, then the removed
            // draft cards go to remove.
            command.setWorkingCardIds(draftDiscarded.getCurrentDraftCardIds());
            workingCardCommandService.discardDraft(command);
            remove(draftDiscarded.getId(), draftDiscarded.getWorkingPageId(), draftDiscarded.getDraftCardIdsRemoved());
        }
    }

    @JmsListener(destination = JmsSiteMenuMessagePublisher.DESTINATION)
    public void receiveSiteMenuEvent(Message<?> message) {
        Object jsonDto = message.getPayload();
        if (jsonDto instanceof PageRemovedJsonDto pageRemoved) {
            // A page dropped from the menu is passed to removeOnPage with its menu and page id.
            RemoveOnPageCommand command = new RemoveOnPageCommand();
            command.setEventId(pageRemoved.getId());
            command.setSiteMenuId(pageRemoved.getSiteMenuId());
            command.setWorkingPageId(pageRemoved.getWorkingPageId());
            workingCardCommandService.removeOnPage(command);
        } else if (jsonDto instanceof DirectoryRemovedJsonDto directoryRemoved) {
            RemoveOnPagesCommand command = new RemoveOnPagesCommand();
            command.setEventId(directoryRemoved.getId());
            command.setSiteMenuId(directoryRemoved.getSiteMenuId());
            // The directory's removed pages arrive as a set of page id strings and are passed
            // whole to one command.
            command.setWorkingPageIds(directoryRemoved.getPagesRemoved());
            workingCardCommandService.removeOnPages(command);
        }
    }

    /**
     * Shared by the outline-removed, published and discarded branches; the event id is the
     * triggering message's id, reused when that message has already issued another command.
     */
    private void remove(int eventId, String workingPageId, Set<String> workingCardIds) {
        RemoveCommand command = new RemoveCommand();
        command.setEventId(eventId);
        command.setWorkingPageId(workingPageId);
        command.setWorkingCardIds(workingCardIds);
        workingCardCommandService.remove(command);
    }
}
