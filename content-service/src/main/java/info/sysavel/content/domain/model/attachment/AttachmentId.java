/*
 * Value object for an attachment id; two are equal when their id strings are equal.
 */
package info.sysavel.content.domain.model.attachment;

import lombok.Value;
import lombok.experimental.Accessors;

@Value
@Accessors(fluent = true)
public class AttachmentId {

	String id;
}
