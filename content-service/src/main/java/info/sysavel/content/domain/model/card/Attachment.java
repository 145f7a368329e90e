/*
 * Immutable value pairing an attachment id with its filename. It is built only through create,
 * which refuses a null id or a null filename with an IllegalArgumentException.
 */
package info.sysavel.content.domain.model.card;

import info.sysavel.content.domain.model.attachment.AttachmentId;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Value;
import lombok.experimental.Accessors;
import org.springframework.util.Assert;

@Value
@Accessors(fluent = true)
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class Attachment {

	public static Attachment create(AttachmentId attachmentId, String filename) {
		Assert.notNull(attachmentId, Attachment.class.getSimpleName() + " : attachment id cannot be null");
		Assert.notNull(filename, Attachment.class.getSimpleName() + " : filename cannot be null");
		return new Attachment(attachmentId, filename);
	}

	AttachmentId attachmentId;
	/**
	 * Only null is refused, so an empty or blank filename passes the check.
	 */
	String filename;
}
