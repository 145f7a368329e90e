/*
 * JSON body of an image-removed event: stored event id, card, image, orphan flag, time.
 */
package info.sysavel.content.infrastructure.jms.dto;

import lombok.Data;

import java.time.Instant;

@Data
public class ImageRemovedJsonDto {
    private int id;
    private String workingCardId;
    private String imageRemoved;
    private boolean imageOrphaned;
    private Instant occurredOn;
}
