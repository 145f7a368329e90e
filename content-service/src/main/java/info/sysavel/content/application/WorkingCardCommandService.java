/*
 * Changes working cards, one aggregate per card id. Text, image and attachment edits load a card
 * by id and fail when it is missing. create, publish, discardDraft and the remove methods instead
 * tolerate cards that already exist or are absent. create stores the card, its outbox and its
 * inbox under one card id. applyOnce uses the inbox to decide whether a page event reaches a card,
 * and remove deletes the card along with its outbox and inbox.
 */
package info.sysavel.content.application;

import info.sysavel.content.application.command.card.ChangeTextCommand;
import info.sysavel.content.application.command.card.CreateCommand;
import info.sysavel.content.application.command.card.DiscardDraftCommand;
import info.sysavel.content.application.command.card.PublishCommand;
import info.sysavel.content.application.command.card.RemoveAttachmentCommand;
import info.sysavel.content.application.command.card.RemoveCommand;
import info.sysavel.content.application.command.card.RemoveImageCommand;
import info.sysavel.content.application.command.card.RemoveOnPageCommand;
import info.sysavel.content.application.command.card.RemoveOnPagesCommand;
import info.sysavel.content.application.common.ApplicationServiceLifeCycle;
import info.sysavel.content.application.event.card.WorkingCardInbox;
import info.sysavel.content.application.event.card.WorkingCardInboxRepository;
import info.sysavel.content.application.event.card.WorkingCardOutbox;
import info.sysavel.content.application.event.card.WorkingCardOutboxRepository;
import info.sysavel.content.domain.model.attachment.AttachmentId;
import info.sysavel.content.domain.model.card.WorkingCard;
import info.sysavel.content.domain.model.card.WorkingCardId;
import info.sysavel.content.domain.model.card.WorkingCardRepository;
import info.sysavel.content.domain.model.image.ImageId;
import info.sysavel.content.domain.model.page.WorkingPageId;

import java.util.Set;
import java.util.function.Consumer;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class WorkingCardCommandService {

    private final ApplicationServiceLifeCycle applicationServiceLifeCycle;
    private final WorkingCardRepository workingCardRepository;
    private final WorkingCardOutboxRepository workingCardOutboxRepository;
    private final WorkingCardInboxRepository workingCardInboxRepository;

    /**
     * Edits go straight to the loaded card; workingCard throws IllegalArgumentException for an
     * unknown id, so nothing is changed.
     */
    public void changeText(ChangeTextCommand command) {
        applicationServiceLifeCycle.execute(WorkingCard.class, () ->
                workingCard(command.getWorkingCardId()).changeText(command.getText()));
    }

    public void removeImage(RemoveImageCommand command) {
        applicationServiceLifeCycle.execute(WorkingCard.class, () ->
                workingCard(command.getWorkingCardId()).removeImage(new ImageId(command.getImageId())));
    }

    public void removeAttachment(RemoveAttachmentCommand command) {
        applicationServiceLifeCycle.execute(WorkingCard.class, () ->
                workingCard(command.getWorkingCardId()).removeAttachment(new AttachmentId(command.getAttachmentId())));
    }

    public void create(CreateCommand command) {
        applicationServiceLifeCycle.execute(WorkingCard.class, () -> {
            WorkingCardId workingCardId = new WorkingCardId(command.getWorkingCardId());
            // If the card exists, the call returns without touching the card, outbox or inbox.
            if (workingCardRepository.existsById(workingCardId)) {
                return; // a duplicate OutlineItemAdded
            }
            WorkingPageId workingPageId = new WorkingPageId(command.getWorkingPageId());
            WorkingCardInbox workingCardInbox = WorkingCardInbox.create(workingCardId);
            // The new inbox starts with this page id and event id already handed to
            // eventProcessed.
            workingCardInbox.eventProcessed(workingPageId, command.getEventId());
            // The card, outbox and inbox all share workingCardId, which remove and applyOnce rely
            // on to find the outbox and inbox again.
            workingCardRepository.add(WorkingCard.create(workingCardId, workingPageId));
            workingCardOutboxRepository.add(WorkingCardOutbox.create(workingCardId));
            workingCardInboxRepository.add(workingCardInbox);
        });
    }

    /**
     * Both page events fan out to every listed card through applyOnce, with the method reference
     * as the action; cards that are not found are skipped.
     */
    public void publish(PublishCommand command) {
        applyOnce(command.getEventId(), command.getWorkingPageId(), command.getWorkingCardIds(), WorkingCard::publish);
    }

    public void discardDraft(DiscardDraftCommand command) {
        applyOnce(command.getEventId(), command.getWorkingPageId(), command.getWorkingCardIds(),
                WorkingCard::discardDraft);
    }

    /**
     * Ids of cards that no longer exist are skipped, so repeating the command removes nothing more
     * and raises no error.
     */
    public void remove(RemoveCommand command) {
        applicationServiceLifeCycle.execute(WorkingCard.class, () -> command.getWorkingCardIds()
                .forEach(workingCardId -> workingCardRepository.findById(new WorkingCardId(workingCardId))
                        .ifPresent(this::remove)));
    }

    /**
     * Removes every card whose working page id matches; a page with no cards makes this a no-op.
     */
    public void removeOnPage(RemoveOnPageCommand command) {
        applicationServiceLifeCycle.execute(WorkingCard.class, () ->
                workingCardRepository.findByWorkingPageId(new WorkingPageId(command.getWorkingPageId()))
                        .forEach(this::remove));
    }

    /**
     * Works like removeOnPage for each page id, all within a single life-cycle execute call.
     */
    public void removeOnPages(RemoveOnPagesCommand command) {
        applicationServiceLifeCycle.execute(WorkingCard.class, () -> command.getWorkingPageIds()
                .forEach(workingPageId -> workingCardRepository.findByWorkingPageId(new WorkingPageId(workingPageId))
                        .forEach(this::remove)));
    }

    // applies a page event to each listed card that exists and hasn't seen it yet
    private void applyOnce(int eventId, String workingPageIdString, Set<String> workingCardIds,
            Consumer<WorkingCard> action) {
        // Built once outside the lambda and shared by every card in the loop.
        WorkingPageId workingPageId = new WorkingPageId(workingPageIdString);
        applicationServiceLifeCycle.execute(WorkingCard.class, () -> workingCardIds.forEach(workingCardId ->
                workingCardRepository.findById(new WorkingCardId(workingCardId)).ifPresent(workingCard -> {
                    // If a stored card has no inbox, orElseThrow throws NoSuchElementException and
                    // the remaining cards in the loop are not processed.
                    WorkingCardInbox workingCardInbox =
                            workingCardInboxRepository.findByWorkingCardId(workingCard.id()).orElseThrow();
                    // Example: event 7 from page P with cards {A, B}. If duplicateEvent(P, 7) is
                    // true for A and false for B, only B gets the action and then records (P, 7).
                    if (!workingCardInbox.duplicateEvent(workingPageId, eventId)) {
                        action.accept(workingCard);
                        // Recorded only after the action returns, so a card whose action throws is
                        // not marked.
                        workingCardInbox.eventProcessed(workingPageId, eventId);
                    }
                })));
    }

    /**
     * The outbox and inbox are removed only if present, so a card lacking either is still deleted.
     */
    private void remove(WorkingCard workingCard) {
        workingCardRepository.remove(workingCard);
        workingCardOutboxRepository.findByWorkingCardId(workingCard.id())
                .ifPresent(workingCardOutboxRepository::remove);
        workingCardInboxRepository.findByWorkingCardId(workingCard.id())
                .ifPresent(workingCardInboxRepository::remove);
    }

    private WorkingCard workingCard(String workingCardId) {
        return workingCardRepository.findById(new WorkingCardId(workingCardId)).orElseThrow(() ->
                new IllegalArgumentException("Working card not found: " + workingCardId));
    }
}
