/*
 * Immutable event raised when an attachment is taken off a working card. It carries the removed
 * attachment's id, a flag saying whether the attachment was left orphaned, and the time the event
 * was made.
 */
package info.sysavel.content.domain.model.card;

import info.sysavel.content.domain.model.attachment.AttachmentId;

import java.time.Instant;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Value;
import lombok.experimental.Accessors;
import org.springframework.util.Assert;

@Value
@Accessors(fluent = true)
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class AttachmentRemoved implements WorkingCardDomainEvent {

	/**
	 * Package-private, so only code in this package can raise it. The orphaned flag is stored
	 * exactly as the caller passes it.
	 */
	static AttachmentRemoved create(WorkingCardId workingCardId, AttachmentId attachmentRemoved, boolean attachmentOrphaned) {
		Assert.notNull(workingCardId, AttachmentRemoved.class.getSimpleName() + ": working card id cannot be null");
		Assert.notNull(attachmentRemoved, AttachmentRemoved.class.getSimpleName() + ": attachment removed cannot be null");
		return new AttachmentRemoved(workingCardId, attachmentRemoved, attachmentOrphaned, Instant.now());
	}

	WorkingCardId workingCardId;
	AttachmentId attachmentRemoved;
	/**
	 * A primitive boolean, so this field is never null and defaults to nothing.
	 */
	boolean attachmentOrphaned;
	Instant occurredOn;
}
