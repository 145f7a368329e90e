/*
 * Immutable event recording that adding an image to a working card failed. It is built only
 * through create, which refuses a null card id or image id and stamps the current time.
 */
package info.sysavel.content.domain.model.card;

import info.sysavel.content.domain.model.image.ImageId;

import java.time.Instant;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Value;
import lombok.experimental.Accessors;
import org.springframework.util.Assert;

@Value
@Accessors(fluent = true)
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class AddImageFailed implements WorkingCardDomainEvent {

	public static AddImageFailed create(WorkingCardId workingCardId, ImageId imageId) {
		Assert.notNull(workingCardId, AddImageFailed.class.getSimpleName() + ": working card id cannot be null");
		Assert.notNull(imageId, AddImageFailed.class.getSimpleName() + ": image id cannot be null");
		return new AddImageFailed(workingCardId, imageId, Instant.now());
	}

	/**
	 * The fluent accessor workingCardId() generated for this field implements the interface
	 * method.
	 */
	WorkingCardId workingCardId;
	ImageId imageId;
	Instant occurredOn;
}
