/*
 * Keeps one directory's id, name and path segment, plus an ordered list of DirectoryItem entries
 * that SiteMenu maintains. Items are found by equality through indexOf, which asserts the item is
 * present. As a result, remove, replace and move each throw IllegalArgumentException for an item
 * the directory does not hold. A move swaps an item with its neighbour, and items() returns a
 * copy.
 */
package info.sysavel.content.domain.model.menu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import org.springframework.util.Assert;

/**
 * A <code>Directory</code> of the site menu holds its items, sub-directories and pages, in order.
 * The root directory has neither name nor path segment.
 */
@EqualsAndHashCode(of = "id")
@ToString
public final class Directory {

	@Getter
	private final DirectoryId id;
	@Getter
	private DirectoryItemName name;
	@Getter
	private PathSegment pathSegment;
	private final List<DirectoryItem> items;

	public List<DirectoryItem> items() {
		// Returning a copy means callers cannot change the directory's item order through the list
		// they get back.
		return new ArrayList<>(this.items);
	}

	/**
	 * @hidden
	 */
	static Directory create(final DirectoryId id, final DirectoryItemName name, final PathSegment pathSegment) {
		Assert.notNull(id, Directory.class.getSimpleName() + ": id cannot be null");
		Assert.notNull(name, Directory.class.getSimpleName() + ": name cannot be null");
		Assert.notNull(pathSegment, Directory.class.getSimpleName() + ": path segment cannot be null");

		return new Directory(id, name, pathSegment, new ArrayList<>());
	}

	/**
	 * @hidden
	 */
	static Directory createRoot(final DirectoryId id) {
		Assert.notNull(id, Directory.class.getSimpleName() + ": id cannot be null");

		// The root's name and path segment start as null; only edit would set them.
		return new Directory(id, null, null, new ArrayList<>());
	}

	void edit(final DirectoryItemName name, final PathSegment pathSegment) {
		Assert.notNull(name, this.getClass().getSimpleName() + ": name cannot be null");
		Assert.notNull(pathSegment, this.getClass().getSimpleName() + ": path segment cannot be null");
		this.name = name;
		this.pathSegment = pathSegment;
	}

	void addItem(final DirectoryItem item) {
		this.items.add(item);
	}

	void removeItem(final DirectoryItem item) {
		// Removes by the index that indexOf returns, so only the first equal item goes.
		this.items.remove(this.indexOf(item));
	}

	void replaceItem(final DirectoryItem item, final DirectoryItem replacement) {
		this.items.set(this.indexOf(item), replacement);
	}

	void moveItemUp(final DirectoryItem item) {
		this.moveItem(item, -1);
	}

	void moveItemDown(final DirectoryItem item) {
		this.moveItem(item, 1);
	}

	private void moveItem(final DirectoryItem item, final int places) {
		int index = this.indexOf(item);
		// Rejects moves past either end: moving the first item up targets -1, and with 3 items
		// moving index 2 down targets 3, so both fail.
		Assert.isTrue(index + places >= 0 && index + places < this.items.size(),
				"Error moving item; " + item + " cannot move past the end of directory " + this.id.id());
		// Swapping with the neighbour moves this item one place and the neighbour one place the
		// other way.
		Collections.swap(this.items, index, index + places);
	}

	private int indexOf(final DirectoryItem item) {
		// SiteMenu passes freshly built items, so finding them depends on DirectoryItem.equals
		// rather than on identity.
		int index = this.items.indexOf(item);
		Assert.isTrue(index >= 0, "Error finding item; directory " + this.id.id() + " doesn't hold " + item);
		return index;
	}

	private Directory(final DirectoryId id, final DirectoryItemName name, final PathSegment pathSegment,
			final List<DirectoryItem> items) {
		this.id = id;
		this.name = name;
		this.pathSegment = pathSegment;
		this.items = items;
	}

}
