/*
 * Holds a draft's title and its outline as mutable beans, with getters, setters, equals, hashCode
 * and toString generated by Lombok @Data.
 */
package info.sysavel.content.presentation.data;

import lombok.Data;

import java.util.List;
import java.util.Map;

@Data
public class DraftJsonDto {

    private String title;

    /**
     * Iteration order of items follows whatever Map implementation is supplied.
     */
    private Map<String, OutlineItemDto> allOutlineItems;

    @Data
    public static class OutlineItemDto {

        private String workingCardId;

        private String title;

        private String fragment;

        /**
         * Nesting stops at one level because sub-items have no subItems list of their own.
         */
        private List<OutlineSubItemDto> subItems;
    }

    @Data
    public static class OutlineSubItemDto {

        private String workingCardId;

        private String title;

        private String fragment;
    }
}
