/*
 * Describes a site menu as a flat map of directories keyed by directory id, plus the id of the
 * root directory. Each directory holds an ordered list of items that are either subdirectories,
 * carrying a directoryId of the same kind as the map keys, or pages, carrying a workingPageId.
 * Both item kinds expose name and pathSegment through DirectoryItemDto.
 */
package info.sysavel.content.application.data;

import lombok.Data;

import java.util.List;
import java.util.Map;

@Data
public class SiteMenuDto {

    private String siteMenuId;
    private Integer rootDirectoryId;
    /**
     * Directories are not nested objects; nesting exists only through SubDirectoryDto items and
     * their directoryId.
     */
    private Map<Integer, DirectoryDto> allDirectories;

    @Data
    public static class DirectoryDto {

        private Integer directoryId;
        private String name;
        private String pathSegment;
        private List<DirectoryItemDto> items;
    }

    public interface DirectoryItemDto {

        String getName();
        String getPathSegment();
    }

    @Data
    public static class SubDirectoryDto implements DirectoryItemDto {

        private Integer directoryId;
        private String name;
        private String pathSegment;

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getPathSegment() {
            return pathSegment;
        }
    }

    @Data
    public static class PageDto implements DirectoryItemDto {

        private String workingPageId;
        private String name;
        private String pathSegment;

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getPathSegment() {
            return pathSegment;
        }
    }
}
