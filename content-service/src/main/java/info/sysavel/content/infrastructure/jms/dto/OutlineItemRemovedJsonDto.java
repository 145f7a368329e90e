/*
 * Mutable holder; Lombok @Data generates accessors, equals, hashCode and toString over all six
 * fields.
 */
package info.sysavel.content.infrastructure.jms.dto;

import lombok.Data;

import java.time.Instant;
import java.util.Set;

@Data
public class OutlineItemRemovedJsonDto {
    private int id;
    private String workingPageId;
    /**
     * Each set stays null until set, as none has an initializer.
     */
    private Set<String> publishedOutlineItems;
    private Set<String> draftOutlineItemsRemoved;
    private Set<String> orphanedOutlineItems;
    private Instant occurredOn;
}
