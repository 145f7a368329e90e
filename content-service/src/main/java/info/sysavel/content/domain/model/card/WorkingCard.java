/*
 * Aggregate that pairs one published card with one draft card for a working card on a working
 * page. Edits go to the draft. publish turns the draft into a new published card, and discardDraft
 * replaces the draft with a fresh copy of the published card under the next draft id. Removing an
 * image or attachment publishes an event through DomainEventPublisher, and that event's flag says
 * whether the published card lacks the item.
 */
package info.sysavel.content.domain.model.card;

import info.sysavel.content.domain.model.attachment.AttachmentId;
import info.sysavel.content.domain.model.common.Aggregate;
import info.sysavel.content.domain.model.common.DomainEventPublisher;
import info.sysavel.content.domain.model.image.ImageId;
import info.sysavel.content.domain.model.page.WorkingPageId;

import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.experimental.Accessors;
import org.springframework.util.Assert;

@Getter
@Accessors(fluent = true)
@AllArgsConstructor(access = AccessLevel.PRIVATE)
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class WorkingCard implements Aggregate<WorkingCardId> {

	public static WorkingCard create(WorkingCardId workingCardId, WorkingPageId workingPageId) {
		Assert.notNull(workingCardId, WorkingCard.class.getSimpleName() + ": working card id cannot be null");
		Assert.notNull(workingPageId, WorkingCard.class.getSimpleName() + ": working page id cannot be null");
		WorkingCard workingCard = new WorkingCard(workingCardId, workingPageId,
				PublishedCard.create("", List.of(), List.of()), null, 1);
		workingCard.discardDraft(); // the first draft, made from the empty published card
		return workingCard;
	}

	@EqualsAndHashCode.Include
	private final WorkingCardId id;
	private final WorkingPageId workingPageId;
	private PublishedCard publishedCard;
	private DraftCard draftCard;
	/**
	 * Counter for the next draft id number, with no getter; create starts it at 1, the first draft
	 * takes 1, and the counter moves to 2.
	 */
	@Getter(AccessLevel.NONE)
	private int nextDraftCardIdInt;

	public void changeText(String text) {
		draftCard.changeText(text);
	}

	public void removeImage(ImageId imageId) {
		Assert.notNull(imageId, getClass().getSimpleName() + ": image id cannot be null");
		draftCard.removeImage(imageId);
		// The draft removal runs first, so a missing image throws before any event is published.
		// The flag is true for an image that only the draft had, and false when the published card
		// holds it too.
		DomainEventPublisher.instance().publish(ImageRemoved.create(id, imageId, !publishedCard.holds(imageId)));
	}

	public void removeAttachment(AttachmentId attachmentId) {
		Assert.notNull(attachmentId, getClass().getSimpleName() + ": attachment id cannot be null");
		draftCard.removeAttachment(attachmentId);
		DomainEventPublisher.instance()
				.publish(AttachmentRemoved.create(id, attachmentId, !publishedCard.holds(attachmentId)));
	}

	public void publish() {
		// The draft is kept, so editing continues on the same draft after publishing;
		// PublishedCard.create copies its lists.
		publishedCard = PublishedCard.create(draftCard.text(), draftCard.images(), draftCard.attachments());
	}

	public void discardDraft() {
		// Post-increment: with the counter at 3, the new draft gets id 3 and the counter becomes
		// 4.
		draftCard = DraftCard.create(new DraftCardId(nextDraftCardIdInt++), publishedCard);
	}
}
