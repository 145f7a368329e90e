/*
 * Mutable holder; Lombok @Data generates accessors, equals, hashCode and toString.
 */
package info.sysavel.content.infrastructure.jms.dto;

import lombok.Data;

import java.time.Instant;

@Data
public class OutlineItemAddedJsonDto {
    private int id;
    private String workingCardId;
    private String workingPageId;
    private String title;
    /**
     * Null until a setter assigns it.
     */
    private Instant occurredOn;
}
