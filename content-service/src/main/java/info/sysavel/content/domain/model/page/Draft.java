/*
 * Holds a page draft as a tree of outline items kept in one flat map keyed by item id, with a root
 * item that carries no working card. The tree shape lives in each item's ordered list of
 * sub-items, which are copies of a child's card id, title and fragment, so every change to an item
 * must be copied again into its parent's list. The outline mutators keep map and parent lists in
 * step and keep each non-root item under a single parent, which is found by scanning all items
 * rather than by a stored link.
 */
package info.sysavel.content.domain.model.page;

import info.sysavel.content.domain.model.card.WorkingCardId;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static org.springframework.util.Assert.isTrue;
import static org.springframework.util.Assert.notNull;

@ToString
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public final class Draft
{
    /**
     * Equality and hash use only this id, so two drafts with the same id are equal whatever their
     * title or outline.
     */
    @EqualsAndHashCode.Include
    private final @Getter DraftId id;
    private @Getter Title title;
    private final Map<DraftOutlineItemId, DraftOutlineItem> allOutlineItems;

    /**
     * A shallow copy: callers can't add or remove the draft's entries, but the item objects are
     * the draft's own.
     */
    public Map<DraftOutlineItemId, DraftOutlineItem> allOutlineItems()
    {
        return new HashMap<>(allOutlineItems);
    }

    public Set<WorkingCardId> allWorkingCardIds()
    {
        // The root id is skipped because it has no working card id.
        return allOutlineItems.keySet().stream().filter(DraftOutlineItemId::isNonRootId)
                .map(DraftOutlineItemId::workingCardId).collect(Collectors.toSet());
    }

    static Draft create(DraftId id, Title title)
    {
        notNull(id, Draft.class.getSimpleName() + ": draft id cannot be null");
        notNull(title, Draft.class.getSimpleName() + ": title cannot be null");

        var root = DraftOutlineItem.createRoot();
        return new Draft(id, title, new HashMap<>(Map.of(root.id(), root)));
    }

    static Draft create(DraftId id, PublishedPage publishedPage)
    {
        notNull(id, Draft.class.getSimpleName() + ": draft id cannot be null");
        notNull(publishedPage, Draft.class.getSimpleName() + ": published page cannot be null");

        var allOutlineItems = new HashMap<DraftOutlineItemId, DraftOutlineItem>();
        publishedPage.allOutlineItems().forEach((itemId, item) -> allOutlineItems.put(itemId,
                DraftOutlineItem.create(item)));
        return new Draft(id, publishedPage.title(), allOutlineItems);
    }

    void changeTitle(Title title)
    {
        notNull(title, getClass().getSimpleName() + ": title cannot be null");
        this.title = title;
    }

    void addOutlineItemToRoot(WorkingCardId workingCardId, String title)
    {
        var item = DraftOutlineItem.create(workingCardId, title);
        // Rejects a card already anywhere in the outline, not only under the root, since the map
        // holds every item.
        isTrue(!allOutlineItems.containsKey(item.id()), getClass().getSimpleName()
                + ": outline item " + workingCardId.id() + " already exists");
        allOutlineItems.put(item.id(), item);
        outlineItem(DraftOutlineItemId.createRootId()).addSubItem(DraftOutlineSubItem.create(item));
    }

    Set<WorkingCardId> removeOutlineItem(WorkingCardId workingCardId)
    {
        // The subtree is collected first, while its items are still in the map for subTree to look
        // up; removing entries before this would make outlineItem fail.
        var itemIds = subTree(outlineItem(workingCardId).id());
        parent(workingCardId).removeSubItem(workingCardId);
        itemIds.forEach(allOutlineItems::remove);
        return itemIds.stream().map(DraftOutlineItemId::workingCardId).collect(Collectors.toSet());
    }

    void changeOutlineItemTitle(WorkingCardId workingCardId, String title)
    {
        var item = outlineItem(workingCardId);
        item.setTitle(title);
        // The parent holds a copy, so it is replaced by a fresh one at the same position to carry
        // the new title.
        parent(workingCardId).replaceSubItem(DraftOutlineSubItem.create(item));
    }

    void changeOutlineItemFragment(WorkingCardId workingCardId, Fragment fragment)
    {
        var item = outlineItem(workingCardId);
        item.setFragment(fragment);
        parent(workingCardId).replaceSubItem(DraftOutlineSubItem.create(item));
    }

    void moveOutlineItem(WorkingCardId workingCardId, DraftOutlineItemId parentId)
    {
        var item = outlineItem(workingCardId);
        var newParent = outlineItem(parentId);
        // The subtree includes the item itself, so moving under itself or any descendant is
        // refused; for A with child B, subTree(A) is [A, B] and moving A under B fails.
        isTrue(!subTree(item.id()).contains(parentId), getClass().getSimpleName()
                + ": outline item " + workingCardId.id() + " cannot be moved below itself");
        // The old parent is detached before the new one attaches, so parent() never finds two.
        parent(workingCardId).removeSubItem(workingCardId);
        newParent.addSubItem(DraftOutlineSubItem.create(item));
    }

    void moveOutlineSubItem(DraftOutlineItemId parentId, WorkingCardId workingCardId, int places)
    {
        outlineItem(parentId).moveSubItem(workingCardId, places);
    }

    private DraftOutlineItem outlineItem(WorkingCardId workingCardId)
    {
        return outlineItem(DraftOutlineItemId.create(workingCardId));
    }

    private DraftOutlineItem outlineItem(DraftOutlineItemId id)
    {
        var item = allOutlineItems.get(id);
        notNull(item, getClass().getSimpleName() + ": no outline item "
                + (id.isRootId() ? "root" : id.workingCardId().id()));
        return item;
    }

    private DraftOutlineItem parent(WorkingCardId workingCardId)
    {
        // Linear scan over all items; the first whose sub-items hold the card is returned, and
        // none found throws IllegalStateException.
        return allOutlineItems.values().stream().filter(item -> item.hasSubItem(workingCardId)).findFirst()
                .orElseThrow(() -> new IllegalStateException(getClass().getSimpleName()
                        + ": outline item " + workingCardId.id() + " has no parent"));
    }

    // the item's id followed by the ids of all items below it
    private List<DraftOutlineItemId> subTree(DraftOutlineItemId id)
    {
        // Depth-first pre-order: for A with children B (which has D) and C, the result is [A, B,
        // D, C]; recursion depth equals tree depth.
        var ids = new ArrayList<>(List.of(id));
        outlineItem(id).subItems().forEach(subItem ->
                ids.addAll(subTree(DraftOutlineItemId.create(subItem.workingCardId()))));
        return ids;
    }

    private Draft(DraftId id, Title title, Map<DraftOutlineItemId, DraftOutlineItem> allOutlineItems)
    {
        this.id = id;
        this.title = title;
        this.allOutlineItems = allOutlineItems;
    }
}
