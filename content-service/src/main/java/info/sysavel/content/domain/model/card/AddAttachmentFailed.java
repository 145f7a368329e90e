/*
 * Immutable event recording that adding an attachment to a working card failed. The private
 * constructor leaves create as the only way to build one; create rejects a null id through
 * Spring's Assert, which throws IllegalArgumentException.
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
public class AddAttachmentFailed implements WorkingCardDomainEvent {

	public static AddAttachmentFailed create(WorkingCardId workingCardId, AttachmentId attachmentId) {
		Assert.notNull(workingCardId, AddAttachmentFailed.class.getSimpleName() + ": working card id cannot be null");
		Assert.notNull(attachmentId, AddAttachmentFailed.class.getSimpleName() + ": attachment id cannot be null");
		// The timestamp is taken here, when the event is built, not supplied by the caller.
		return new AddAttachmentFailed(workingCardId, attachmentId, Instant.now());
	}

	/**
	 * With fluent accessors, the generated getter is workingCardId(), which satisfies the event
	 * interface.
	 */
	WorkingCardId workingCardId;
	AttachmentId attachmentId;
	Instant occurredOn;
}
