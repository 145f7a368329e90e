/*
 * Mutable holder; Lombok @Data generates accessors, equals, hashCode and toString.
 */
package info.sysavel.content.infrastructure.jms.dto;

import lombok.Data;

import java.time.Instant;

@Data
public class DraftOutlineItemTitleChangedJsonDto {
    /**
     * A primitive, so it reads 0 when never set.
     */
    private int id;
    private String workingPageId;
    private String workingCardId;
    private String title;
    private Instant occurredOn;
}
