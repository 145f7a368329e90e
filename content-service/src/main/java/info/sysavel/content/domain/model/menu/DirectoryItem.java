/*
 * Represents one directory entry that points either to a sub-directory or to a working page, along
 * with its display name and path segment. The kind depends only on which of the two ids is
 * non-null, and each factory and change method sets exactly one of them. Instances are immutable,
 * so a name or segment change returns a new item, and equality compares all four fields directly.
 */
package info.sysavel.content.domain.model.menu;

import info.sysavel.content.domain.model.page.WorkingPageId;

import lombok.EqualsAndHashCode;
import lombok.Getter;

import org.springframework.util.Assert;

/**
 * @hidden
 */
@EqualsAndHashCode(doNotUseGetters = true)
public final class DirectoryItem {

	/**
	 * Null for page items; keeping the two ids mutually exclusive lets the kind checks below give
	 * a single answer.
	 */
	private final DirectoryId directoryId;
	private final WorkingPageId workingPageId;
	@Getter
	private final DirectoryItemName name;
	@Getter
	private final PathSegment pathSegment;

	public boolean isSubDirectory() {
		return this.directoryId != null;
	}
	
	public boolean isPage() {
		return this.workingPageId != null;
	}
	
	/**
	 * Throws IllegalArgumentException from Spring's Assert when called on a page item, so callers
	 * should check isSubDirectory first.
	 */
	public DirectoryId directoryId() {
		Assert.isTrue(this.isSubDirectory(), "Error retrieving directory id; item is not a sub-directory");
		return this.directoryId;
	}
	
	public WorkingPageId workingPageId() {
		Assert.isTrue(this.isPage(), "Error retrieving working page id; item is not a page");
		return this.workingPageId;
	}

	@Override
	public String toString() {
		// Picks the label by kind; the page branch goes through workingPageId(), whose assertion
		// holds because the item is not a sub-directory.
		if (this.isSubDirectory()) {
			return "SubDirectory(directoryId=" + this.directoryId() + ", name=" + this.name() + ", pathSegment="
					+ this.pathSegment() + ")";
		}
		return "Page(workingPageId=" + this.workingPageId() + ", name=" + this.name() + ", pathSegment="
				+ this.pathSegment() + ")";
	}

	/**
	 * @hidden
	 */
	DirectoryItem changeName(final DirectoryItemName name) {
		Assert.notNull(name, this.getClass().getSimpleName() + ": name cannot be null");
		
		// Rebuilds with the same kind: a page keeps its working page id and a null directory id,
		// otherwise the reverse.
		return this.isPage() ? 
				new DirectoryItem(null, this.workingPageId(), name, this.pathSegment())
				: new DirectoryItem(this.directoryId(), null, name, this.pathSegment());
	}

	/**
	 * @hidden
	 */
	DirectoryItem changePathSegment(final PathSegment pathSegment) {
		Assert.notNull(pathSegment, this.getClass().getSimpleName() + ": pathSegment cannot be null");
		
		return this.isPage() ? 
				new DirectoryItem(null, this.workingPageId(), this.name(), pathSegment)
				: new DirectoryItem(this.directoryId(), null, this.name(), pathSegment);
	}
	
	/**
	 * @hidden
	 */
	static DirectoryItem create(final Directory directory) {
		Assert.notNull(directory, "Error creating directory item; directory cannot be null");
		// The directory's id and name are copied as they are; only the directory and its path
		// segment are checked here.
		Assert.notNull(directory.pathSegment(), "Error creating directory item; path segment cannot be null");
		
		return new DirectoryItem(directory.id(), null, directory.name(), directory.pathSegment());
	}
	
	/**
	 * @hidden
	 */
	static DirectoryItem create(final WorkingPageId workingPageId, final DirectoryItemName name,
			final PathSegment pathSegment) {
		Assert.notNull(workingPageId, "Error creating page; working page id cannot be null");
		Assert.notNull(name, "Error creating page; name cannot be null");
		Assert.notNull(pathSegment, "Error creating page; path segment cannot be null");
		
		return new DirectoryItem(null, workingPageId, name, pathSegment);
	}
	
	/**
	 * @hidden
	 */
	private DirectoryItem(final DirectoryId directoryId, final WorkingPageId workingPageId,
			final DirectoryItemName name, PathSegment pathSegment) {
		this.directoryId = directoryId;
		this.workingPageId = workingPageId;
		this.name = name;
		this.pathSegment = pathSegment;
	}
	
}
