/*
 * Keeps the menu tree in flat maps: every directory by id, every page item by working page id, and
 * child-to-parent maps for both, while each Directory holds its ordered items. Each change updates
 * a parent's item list and the maps together, and later lookups depend on the two staying in step.
 * Directory and page lookups assert presence, so unknown ids throw IllegalArgumentException.
 * Adding or removing a page and removing a directory publish events through DomainEventPublisher.
 * Directory ids come from a counter that starts right after the root's 0.
 */
package info.sysavel.content.domain.model.menu;

import info.sysavel.content.domain.model.common.Aggregate;
import info.sysavel.content.domain.model.common.DomainEventPublisher;
import info.sysavel.content.domain.model.page.WorkingPageId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.EqualsAndHashCode;
import lombok.Getter;

import org.springframework.util.Assert;

/**
 * <code>SiteMenu</code> is the aggregate root of the site menu: a tree of directories whose items are
 * sub-directories and pages.
 * 
 * @see SiteMenuRepository
 */
@EqualsAndHashCode(of = "id")
public class SiteMenu implements Aggregate<SiteMenuId> {

	private static final int ROOT_DIRECTORY_ID = 0;

	@Getter
	private final SiteMenuId id;
	@Getter
	private final DirectoryId rootDirectoryId;
	/**
	 * Includes the root directory, keyed by directory id.
	 */
	private final Map<DirectoryId, Directory> allDirectories;
	private final Map<WorkingPageId, DirectoryItem> allPages;
	/**
	 * Maps each child directory to its parent; the root has no entry, which ends the ancestor walk
	 * in moveDirectory.
	 */
	private final Map<DirectoryId, DirectoryId> directoryParents;
	private final Map<WorkingPageId, DirectoryId> pageParents;
	/**
	 * Id number for the next added directory; it only grows, so ids of removed directories are not
	 * reused.
	 */
	private int nextDirectoryIdInt;

	/**
	 * Create a site menu with an empty root directory.
	 */
	public static SiteMenu create(final SiteMenuId id) {
		Assert.notNull(id, SiteMenu.class.getSimpleName() + ": id cannot be null");

		DirectoryId rootDirectoryId = new DirectoryId(ROOT_DIRECTORY_ID);
		// The counter starts at ROOT_DIRECTORY_ID + 1, which is 1, leaving 0 for the root.
		SiteMenu siteMenu = new SiteMenu(id, rootDirectoryId, new HashMap<>(), new HashMap<>(), new HashMap<>(),
				new HashMap<>(), ROOT_DIRECTORY_ID + 1);
		siteMenu.allDirectories.put(rootDirectoryId, Directory.createRoot(rootDirectoryId));
		return siteMenu;
	}

	/**
	 * A copy of the map's values, in HashMap order, which is unspecified.
	 */
	public List<Directory> allDirectories() {
		return new ArrayList<>(this.allDirectories.values());
	}

	public DirectoryId addDirectory(final DirectoryItemName name, final DirectoryId parentDirectoryId,
			final PathSegment pathSegment) {
		// The parent is looked up first, so an unknown parent throws before the directory is
		// registered.
		Directory parent = this.directory(parentDirectoryId);
		// Example: on a new menu, the first added directory gets id 1 and the second gets 2.
		Directory directory = Directory.create(new DirectoryId(this.nextDirectoryIdInt++), name, pathSegment);
		this.allDirectories.put(directory.id(), directory);
		this.directoryParents.put(directory.id(), parentDirectoryId);
		// The parent stores an item built from the directory, and later operations rebuild it with
		// DirectoryItem.create to find it again.
		parent.addItem(DirectoryItem.create(directory));
		return directory.id();
	}

	public void addPage(final WorkingPageId workingPageId, final DirectoryItemName name,
			final DirectoryId parentDirectoryId, final PathSegment pathSegment) {
		Directory parent = this.directory(parentDirectoryId);
		DirectoryItem page = DirectoryItem.create(workingPageId, name, pathSegment);
		this.allPages.put(workingPageId, page);
		this.pageParents.put(workingPageId, parentDirectoryId);
		parent.addItem(page);
		// The event carries the menu id, page id and name, and is published only after the item is
		// in place.
		DomainEventPublisher.instance().publish(PageAdded.create(this.id, workingPageId, name));
	}

	public void moveDirectoryUp(final DirectoryId directoryId, final DirectoryId parentDirectoryId) {
		// parentDirectoryId must name the directory's current parent, because the rebuilt item is
		// searched for only there.
		this.directory(parentDirectoryId).moveItemUp(DirectoryItem.create(this.directory(directoryId)));
	}

	public void moveDirectoryDown(final DirectoryId directoryId, final DirectoryId parentDirectoryId) {
		this.directory(parentDirectoryId).moveItemDown(DirectoryItem.create(this.directory(directoryId)));
	}

	public void movePageUp(final WorkingPageId workingPageId, final DirectoryId parentDirectoryId) {
		// parentDirectoryId must name the page's current parent, or the search inside that
		// directory fails.
		this.directory(parentDirectoryId).moveItemUp(this.page(workingPageId));
	}

	public void movePageDown(final WorkingPageId workingPageId, final DirectoryId parentDirectoryId) {
		this.directory(parentDirectoryId).moveItemDown(this.page(workingPageId));
	}

	/**
	 * Move a directory to the end of another directory's items; not into itself or below itself.
	 */
	public void moveDirectory(final DirectoryId directoryId, final DirectoryId parentDirectoryId) {
		DirectoryItem item = DirectoryItem.create(this.directory(directoryId));
		Directory parent = this.directory(parentDirectoryId);
		// Walks from the target parent up through directoryParents until the root's missing entry
		// gives null. Example: moving directory 2 under directory 5, whose parent is 2, meets 2
		// and throws before anything changes.
		for (DirectoryId ancestorId = parentDirectoryId; ancestorId != null;
				ancestorId = this.directoryParents.get(ancestorId)) {
			Assert.isTrue(!ancestorId.equals(directoryId),
					"Error moving directory; a directory cannot be moved into itself or below itself");
		}
		// The item is taken out of its recorded parent before being appended, so moving it into
		// its own parent puts it last.
		this.directory(this.directoryParents.get(directoryId)).removeItem(item);
		parent.addItem(item);
		this.directoryParents.put(directoryId, parentDirectoryId);
	}

	/**
	 * Move a page to the end of another directory's items.
	 */
	public void movePage(final WorkingPageId workingPageId, final DirectoryId parentDirectoryId) {
		DirectoryItem page = this.page(workingPageId);
		Directory parent = this.directory(parentDirectoryId);
		// The page is taken out of its recorded parent before being appended, so moving it into
		// the same parent puts it last.
		this.directory(this.pageParents.get(workingPageId)).removeItem(page);
		parent.addItem(page);
		this.pageParents.put(workingPageId, parentDirectoryId);
	}

	/**
	 * Remove a directory with everything below it.
	 */
	public void removeDirectory(final DirectoryId directoryId) {
		Directory directory = this.directory(directoryId);
		// The root has no parent entry, so directory(null) finds nothing and throws; the root
		// therefore cannot be removed.
		this.directory(this.directoryParents.get(directoryId)).removeItem(DirectoryItem.create(directory));
		Set<WorkingPageId> pagesRemoved = new HashSet<>();
		// removeSubTree clears the map entries for this directory and everything below it,
		// collecting the removed page ids for the event.
		this.removeSubTree(directory, pagesRemoved);
		// Published even when the removed tree held no pages, in which case the set is empty.
		DomainEventPublisher.instance().publish(DirectoryRemoved.create(this.id, pagesRemoved));
	}

	public void removePage(final WorkingPageId workingPageId) {
		// The page is removed from its parent's items first, and only then are its map entries
		// dropped.
		this.directory(this.pageParents.get(workingPageId)).removeItem(this.page(workingPageId));
		this.allPages.remove(workingPageId);
		this.pageParents.remove(workingPageId);
		DomainEventPublisher.instance().publish(PageRemoved.create(this.id, workingPageId));
	}

	/**
	 * Change a directory's name and path segment, and its item in its parent directory with it.
	 */
	public void editDirectory(final DirectoryId directoryId, final DirectoryItemName name,
			final PathSegment pathSegment) {
		Directory directory = this.directory(directoryId);
		// The item is captured before edit and replaced by one built after it, so the parent's
		// entry gets the new name and path segment.
		DirectoryItem item = DirectoryItem.create(directory);
		Directory parent = this.directory(this.directoryParents.get(directoryId));
		directory.edit(name, pathSegment);
		parent.replaceItem(item, DirectoryItem.create(directory));
	}

	public void changePagePathSegment(final WorkingPageId workingPageId, final PathSegment pathSegment) {
		// changePathSegment returns a new item, which replacePage then swaps into the parent and
		// into allPages.
		this.replacePage(workingPageId, this.page(workingPageId).changePathSegment(pathSegment));
	}

	public void changePageName(final WorkingPageId workingPageId, final DirectoryItemName name) {
		this.replacePage(workingPageId, this.page(workingPageId).changeName(name));
	}

	private void replacePage(final WorkingPageId workingPageId, final DirectoryItem page) {
		// The old item is read from allPages before put overwrites it, because the parent's list
		// must be searched with the item it currently holds.
		this.directory(this.pageParents.get(workingPageId)).replaceItem(this.page(workingPageId), page);
		this.allPages.put(workingPageId, page);
	}

	private void removeSubTree(final Directory directory, final Set<WorkingPageId> pagesRemoved) {
		// Iterates the copy from items() depth-first, so subdirectories are cleared before this
		// directory's own entries.
		directory.items().forEach(item -> {
			if (item.isPage()) {
				this.allPages.remove(item.workingPageId());
				this.pageParents.remove(item.workingPageId());
				pagesRemoved.add(item.workingPageId());
			} else {
				this.removeSubTree(this.directory(item.directoryId()), pagesRemoved);
			}
		});
		// For the top directory being removed, this also drops its entry in directoryParents.
		this.allDirectories.remove(directory.id());
		this.directoryParents.remove(directory.id());
	}

	private Directory directory(final DirectoryId directoryId) {
		Directory directory = this.allDirectories.get(directoryId);
		Assert.notNull(directory, "Error finding directory; site menu has no directory " + directoryId);
		return directory;
	}

	private DirectoryItem page(final WorkingPageId workingPageId) {
		DirectoryItem page = this.allPages.get(workingPageId);
		Assert.notNull(page, "Error finding page; site menu has no page " + workingPageId);
		return page;
	}

	private SiteMenu(final SiteMenuId id, final DirectoryId rootDirectoryId,
			final Map<DirectoryId, Directory> allDirectories, final Map<WorkingPageId, DirectoryItem> allPages,
			final Map<DirectoryId, DirectoryId> directoryParents, final Map<WorkingPageId, DirectoryId> pageParents,
			final int nextDirectoryIdInt) {
		this.id = id;
		this.rootDirectoryId = rootDirectoryId;
		this.allDirectories = allDirectories;
		this.allPages = allPages;
		this.directoryParents = directoryParents;
		this.pageParents = pageParents;
		this.nextDirectoryIdInt = nextDirectoryIdInt;
	}

}
