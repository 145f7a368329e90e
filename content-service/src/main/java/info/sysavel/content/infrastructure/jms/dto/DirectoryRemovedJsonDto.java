/*
 * Mutable holder; Lombok @Data generates accessors, equals, hashCode and toString.
 */
package info.sysavel.content.infrastructure.jms.dto;

import lombok.Data;

import java.time.Instant;
import java.util.Set;

@Data
public class DirectoryRemovedJsonDto {
    private int id;
    private String siteMenuId;
    /**
     * Null until set, since the field has no initializer.
     */
    private Set<String> pagesRemoved;
    private Instant occurredOn;
}
