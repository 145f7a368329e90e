/*
 * Mutable holder; Lombok @Data generates accessors, equals, hashCode and toString.
 */
package info.sysavel.content.infrastructure.jms.dto;

import lombok.Data;

import java.time.Instant;
import java.util.Set;

@Data
public class DraftDiscardedJsonDto {
    private int id;
    private String workingPageId;
    private Set<String> priorDraftCardIds;
    private Set<String> currentDraftCardIds;
    private Instant occurredOn;
    /**
     * Stored on its own; this class does not compute it from the prior and current sets.
     */
    private Set<String> draftCardIdsRemoved;
}
