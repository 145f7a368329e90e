/*
 * Immutable value wrapping an image id and a caption. The create method needs a non-null id and
 * always starts with an empty caption.
 */
package info.sysavel.content.domain.model.card;

import info.sysavel.content.domain.model.image.ImageId;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Value;
import lombok.experimental.Accessors;
import org.springframework.util.Assert;

@Value
@Accessors(fluent = true)
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class Image {

	public static Image create(ImageId imageId) {
		Assert.notNull(imageId, Image.class.getSimpleName() + " : image id cannot be null");
		// The caption begins as an empty string rather than null.
		return new Image(imageId, "");
	}

	ImageId imageId;
	String caption;
}
