/*
 * Describes a site menu as a flat map of directories keyed by id, with the root and subdirectory
 * links given as ids into that map instead of nested objects.
 */
package info.sysavel.content.presentation.data;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import lombok.Data;

import java.util.List;
import java.util.Map;

@Data
public class SiteMenuJsonDto {
	private String siteMenuId;
	private Integer rootDirectoryId;
	private Map<Integer, DirectoryDto> allDirectories;

	@Data
	public static class DirectoryDto {
		private Integer directoryId;
		private String name;
		private String pathSegment;
		private List<DirectoryItemDto> items;
	}

	/**
	 * Jackson writes a "class" property holding a shortened class name, so each item reads back as
	 * SubDirectoryDto or PageDto.
	 */
	@JsonTypeInfo(use = JsonTypeInfo.Id.MINIMAL_CLASS, property = "class")
	public interface DirectoryItemDto {
		public String getName();
		public String getPathSegment();
	}

	@Data
	public static class SubDirectoryDto implements DirectoryItemDto {
		/**
		 * A key into allDirectories.
		 */
		private Integer directoryId;
		private String name;
		private String pathSegment;
	}

	@Data
	public static class PageDto implements DirectoryItemDto {
		private String workingPageId;
		private String name;
		private String pathSegment;
	}
}
