/*
 * Handles working page commands: creating and removing pages together with their outbox and inbox,
 * and editing a page's draft outline and title, publishing it or discarding its draft. Edits go
 * through execute, which loads the page by id and fails when it is missing. create and the remove
 * methods instead tolerate repeats and absent pages. Outline items are identified by working card
 * ids, and a move that names no parent targets the root item built by outlineItemId.
 */
package info.sysavel.content.application;

import info.sysavel.content.application.command.page.AddOutlineItemCommand;
import info.sysavel.content.application.command.page.ChangeOutlineItemFragmentCommand;
import info.sysavel.content.application.command.page.ChangeOutlineItemTitleCommand;
import info.sysavel.content.application.command.page.ChangeTitleCommand;
import info.sysavel.content.application.command.page.CreateCommand;
import info.sysavel.content.application.command.page.DiscardDraftCommand;
import info.sysavel.content.application.command.page.MoveOutlineItemCommand;
import info.sysavel.content.application.command.page.MoveOutlineSubItemDownCommand;
import info.sysavel.content.application.command.page.MoveOutlineSubItemUpCommand;
import info.sysavel.content.application.command.page.PublishCommand;
import info.sysavel.content.application.command.page.RemoveCommand;
import info.sysavel.content.application.command.page.RemoveMultipleCommand;
import info.sysavel.content.application.command.page.RemoveOutlineItemCommand;
import info.sysavel.content.application.common.ApplicationServiceLifeCycle;
import info.sysavel.content.application.event.page.WorkingPageInbox;
import info.sysavel.content.application.event.page.WorkingPageInboxRepository;
import info.sysavel.content.application.event.page.WorkingPageOutbox;
import info.sysavel.content.application.event.page.WorkingPageOutboxRepository;
import info.sysavel.content.domain.model.card.WorkingCardId;
import info.sysavel.content.domain.model.card.WorkingCardIdentityService;
import info.sysavel.content.domain.model.menu.SiteMenuId;
import info.sysavel.content.domain.model.page.DraftOutlineItemId;
import info.sysavel.content.domain.model.page.Fragment;
import info.sysavel.content.domain.model.page.Title;
import info.sysavel.content.domain.model.page.WorkingPage;
import info.sysavel.content.domain.model.page.WorkingPageId;
import info.sysavel.content.domain.model.page.WorkingPageRepository;

import java.util.function.Consumer;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class WorkingPageCommandService {

    // title of a new outline item, until it is changed
    private static final String NEW_OUTLINE_ITEM_TITLE = "";

    private final ApplicationServiceLifeCycle applicationServiceLifeCycle;
    private final WorkingPageRepository workingPageRepository;
    private final WorkingPageOutboxRepository workingPageOutboxRepository;
    private final WorkingPageInboxRepository workingPageInboxRepository;
    private final WorkingCardIdentityService workingCardIdentityService;

    public void create(CreateCommand command) {
        applicationServiceLifeCycle.execute(WorkingPage.class, () -> {
            var workingPageId = new WorkingPageId(command.getWorkingPageId());
            // If the page already exists, the call is a no-op, so repeating it adds nothing and
            // leaves the stored inbox as it is.
            if (workingPageRepository.existsById(workingPageId)) {
                return;
            }
            var inbox = WorkingPageInbox.create(workingPageId);
            // The inbox starts with the creating event handed to eventProcessed, keyed by the site
            // menu id and event id from the command, not by the page id.
            inbox.eventProcessed(new SiteMenuId(command.getSiteMenuId()), command.getEventId());
            workingPageOutboxRepository.add(WorkingPageOutbox.create(workingPageId));
            workingPageInboxRepository.add(inbox);
            // The outbox, inbox and page all use workingPageId, which removeWorkingPage relies on
            // to find them again.
            workingPageRepository.add(WorkingPage.create(workingPageId, new SiteMenuId(command.getSiteMenuId()),
                    new Title(command.getTitle())));
        });
    }

    public void remove(RemoveCommand command) {
        applicationServiceLifeCycle.execute(WorkingPage.class, () -> removeWorkingPage(command.getWorkingPageId()));
    }

    /**
     * All pages are removed in one life-cycle execute call; ids that are not found are skipped by
     * removeWorkingPage.
     */
    public void removeMultiple(RemoveMultipleCommand command) {
        applicationServiceLifeCycle.execute(WorkingPage.class, () ->
                command.getWorkingPageIds().forEach(this::removeWorkingPage));
    }

    /**
     * Every call generates a new working card id for the item and adds it under the root with
     * NEW_OUTLINE_ITEM_TITLE.
     */
    public void addOutlineItem(AddOutlineItemCommand command) {
        execute(command.getWorkingPageId(), workingPage -> workingPage.addOutlineItemToRoot(
                workingCardIdentityService.generate(), NEW_OUTLINE_ITEM_TITLE));
    }

    public void changeOutlineItemTitle(ChangeOutlineItemTitleCommand command) {
        execute(command.getWorkingPageId(), workingPage -> workingPage.changeOutlineItemTitle(
                new WorkingCardId(command.getWorkingCardId()), command.getTitle()));
    }

    public void changeOutlineItemFragment(ChangeOutlineItemFragmentCommand command) {
        execute(command.getWorkingPageId(), workingPage -> workingPage.changeOutlineItemFragment(
                new WorkingCardId(command.getWorkingCardId()), new Fragment(command.getFragment())));
    }

    public void removeOutlineItem(RemoveOutlineItemCommand command) {
        execute(command.getWorkingPageId(), workingPage -> workingPage.removeOutlineItem(
                new WorkingCardId(command.getWorkingCardId())));
    }

    public void moveOutlineItem(MoveOutlineItemCommand command) {
        // A true moveToRoot overrides any parent id, and Boolean.TRUE.equals makes a null
        // moveToRoot count as false. Example: moveToRoot true with parent C goes to the root;
        // moveToRoot false with parent C goes under item C; a null parent goes to the root.
        execute(command.getWorkingPageId(), workingPage -> workingPage.moveOutlineItem(
                new WorkingCardId(command.getWorkingCardId()), outlineItemId(
                        Boolean.TRUE.equals(command.getMoveToRoot()) ? null : command.getParentWorkingCardId())));
    }

    /**
     * A null parent card id means the sub-item lives under the root item.
     */
    public void moveOutlineSubItemUp(MoveOutlineSubItemUpCommand command) {
        execute(command.getWorkingPageId(), workingPage -> workingPage.moveOutlineSubItemUp(
                outlineItemId(command.getParentWorkingCardId()), new WorkingCardId(command.getWorkingCardId())));
    }

    public void moveOutlineSubItemDown(MoveOutlineSubItemDownCommand command) {
        execute(command.getWorkingPageId(), workingPage -> workingPage.moveOutlineSubItemDown(
                outlineItemId(command.getParentWorkingCardId()), new WorkingCardId(command.getWorkingCardId())));
    }

    public void changeTitle(ChangeTitleCommand command) {
        execute(command.getWorkingPageId(), workingPage -> workingPage.changeTitle(new Title(command.getTitle())));
    }

    /**
     * Publishing and discarding act on the page aggregate alone; nothing here touches working
     * cards.
     */
    public void publish(PublishCommand command) {
        execute(command.getWorkingPageId(), WorkingPage::publish);
    }

    public void discardDraft(DiscardDraftCommand command) {
        execute(command.getWorkingPageId(), WorkingPage::discardDraft);
    }

    /**
     * Loads the page and runs the work inside the life cycle's execute for WorkingPage. An unknown
     * id throws IllegalArgumentException before the work runs.
     */
    private void execute(String workingPageId, Consumer<WorkingPage> work) {
        applicationServiceLifeCycle.execute(WorkingPage.class, () -> work.accept(
                workingPageRepository.findById(new WorkingPageId(workingPageId)).orElseThrow(() ->
                        new IllegalArgumentException("Working page not found: " + workingPageId))));
    }

    // a working page not found is no error: it is gone already
    private void removeWorkingPage(String workingPageId) {
        var id = new WorkingPageId(workingPageId);
        // The page, outbox and inbox are looked up and removed independently, so whichever of them
        // are still present get removed on a later call.
        workingPageRepository.findById(id).ifPresent(workingPageRepository::remove);
        workingPageOutboxRepository.findByWorkingPageId(id).ifPresent(workingPageOutboxRepository::remove);
        workingPageInboxRepository.findByWorkingPageId(id).ifPresent(workingPageInboxRepository::remove);
    }

    // the root's id where no parent card is given
    private static DraftOutlineItemId outlineItemId(String parentWorkingCardId) {
        return parentWorkingCardId == null ? DraftOutlineItemId.createRootId()
                : DraftOutlineItemId.create(new WorkingCardId(parentWorkingCardId));
    }
}
