/*
 * JSON body of an attachment-removed event: stored event id, card, attachment, orphan flag, time.
 */
package info.sysavel.content.infrastructure.jms.dto;

import lombok.Data;

import java.time.Instant;

@Data
public class AttachmentRemovedJsonDto {
    private int id;
    private String workingCardId;
    private String attachmentRemoved;
    private boolean attachmentOrphaned;
    private Instant occurredOn;
}
