/*
 * Carries a page-published event as a JSON-mappable bean. Lombok @Data generates getters, setters,
 * equals, hashCode and toString for every field.
 */
package info.sysavel.content.infrastructure.jms.dto;

import lombok.Data;

import java.time.Instant;
import java.util.Set;

@Data
public class PagePublishedJsonDto {
    
    private int id;
    private String siteMenuId;
    private String workingPageId;
    private String publishedTitle;
    private Set<String> priorPublishedCardIds;
    private Set<String> currentPublishedCardIds;
    private Instant occurredOn;
    private Set<String> publishedCardIdsRemoved;
}
