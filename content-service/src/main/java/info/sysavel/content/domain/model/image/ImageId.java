/*
 * Value object for an image id; two are equal when their id strings are equal.
 */
package info.sysavel.content.domain.model.image;

import lombok.Value;
import lombok.experimental.Accessors;

@Value
@Accessors(fluent = true)
public class ImageId {

	String id;
}
