/*
 * Holds a working card's editable copy: text plus its own mutable lists of images and attachments,
 * started from a published card. Its mutators are package-private, so callers outside the package
 * change a draft through WorkingCard. Each removal asserts that something was actually removed.
 */
package info.sysavel.content.domain.model.card;

import info.sysavel.content.domain.model.attachment.AttachmentId;
import info.sysavel.content.domain.model.image.ImageId;

import java.util.ArrayList;
import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.experimental.Accessors;
import org.springframework.util.Assert;

@Getter
@Accessors(fluent = true)
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class DraftCard {

	static DraftCard create(DraftCardId id, PublishedCard publishedCard) {
		Assert.notNull(id, DraftCard.class.getSimpleName() + ": draft card id cannot be null");
		Assert.notNull(publishedCard, DraftCard.class.getSimpleName() + ": published card cannot be null");
		// The lists are copied into new ArrayLists, so removing items from the draft leaves the
		// published card's lists untouched.
		return new DraftCard(id, publishedCard.text(), new ArrayList<>(publishedCard.images()),
				new ArrayList<>(publishedCard.attachments()));
	}

	private final DraftCardId id;
	private String text;
	private final List<Image> images;
	private final List<Attachment> attachments;

	void changeText(String text) {
		Assert.notNull(text, getClass().getSimpleName() + ": text cannot be null");
		this.text = text;
	}

	void removeImage(ImageId imageId) {
		// removeIf drops every image with a matching id and returns false when none matched, so an
		// absent id makes Assert.isTrue throw IllegalArgumentException.
		Assert.isTrue(images.removeIf(image -> image.imageId().equals(imageId)),
				getClass().getSimpleName() + ": the draft card doesn't hold image " + imageId.id());
	}

	void removeAttachment(AttachmentId attachmentId) {
		Assert.isTrue(attachments.removeIf(attachment -> attachment.attachmentId().equals(attachmentId)),
				getClass().getSimpleName() + ": the draft card doesn't hold attachment " + attachmentId.id());
	}
}
