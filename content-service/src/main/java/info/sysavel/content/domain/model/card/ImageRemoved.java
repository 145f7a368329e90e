/*
 * Immutable event raised when an image is taken off a working card. It records the image id,
 * whether the image was left orphaned, and the time the event was created.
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
public class ImageRemoved implements WorkingCardDomainEvent {

	/**
	 * Package-private factory. Both ids must be non-null, the orphaned flag is kept as given, and
	 * the time is captured at the call.
	 */
	static ImageRemoved create(WorkingCardId workingCardId, ImageId imageRemoved, boolean imageOrphaned) {
		Assert.notNull(workingCardId, ImageRemoved.class.getSimpleName() + ": working card id cannot be null");
		Assert.notNull(imageRemoved, ImageRemoved.class.getSimpleName() + ": image removed cannot be null");
		return new ImageRemoved(workingCardId, imageRemoved, imageOrphaned, Instant.now());
	}

	WorkingCardId workingCardId;
	ImageId imageRemoved;
	boolean imageOrphaned;
	Instant occurredOn;
}
