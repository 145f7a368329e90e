/*
 * Keeps a working card's published content: its text and copies of the image and attachment lists
 * passed to create. The holds checks tell whether an image or attachment id is among the published
 * items.
 */
package info.sysavel.content.domain.model.card;

import info.sysavel.content.domain.model.attachment.AttachmentId;
import info.sysavel.content.domain.model.image.ImageId;

import java.util.ArrayList;
import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Value;
import lombok.experimental.Accessors;
import org.springframework.util.Assert;

@Value
@Accessors(fluent = true)
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class PublishedCard {

	static PublishedCard create(String text, List<Image> images, List<Attachment> attachments) {
		Assert.notNull(text, PublishedCard.class.getSimpleName() + ": text cannot be null");
		Assert.notNull(images, PublishedCard.class.getSimpleName() + ": images cannot be null");
		Assert.notNull(attachments, PublishedCard.class.getSimpleName() + ": attachments cannot be null");
		// Copying here means that later edits to a draft do not change a published card that was
		// built from that draft's lists.
		return new PublishedCard(text, new ArrayList<>(images), new ArrayList<>(attachments));
	}

	String text;
	List<Image> images;
	List<Attachment> attachments;

	/**
	 * True if any image has this id; an empty list gives false.
	 */
	boolean holds(ImageId imageId) {
		return images.stream().anyMatch(image -> image.imageId().equals(imageId));
	}

	boolean holds(AttachmentId attachmentId) {
		return attachments.stream().anyMatch(attachment -> attachment.attachmentId().equals(attachmentId));
	}
}
