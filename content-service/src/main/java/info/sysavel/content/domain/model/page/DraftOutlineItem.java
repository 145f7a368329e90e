/*
 * One node of a draft's outline: its id, its title, an optional fragment and an ordered list of
 * sub-item copies of its children. The root is created with no title and no fragment. Draft builds
 * items through the static factories and changes them through the package-private mutators, each
 * of which locates a sub-item by its working card id. The list itself is never handed out; callers
 * get a copy.
 */
package info.sysavel.content.domain.model.page;

import info.sysavel.content.domain.model.card.WorkingCardId;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static org.springframework.util.Assert.isTrue;
import static org.springframework.util.Assert.notNull;

// fields are read directly: fragment() rejects items without a fragment, workingCardId() the root item
@ToString(doNotUseGetters = true)
@EqualsAndHashCode(doNotUseGetters = true)
public final class DraftOutlineItem
{
    private final DraftOutlineItemId draftOutlineItemId;
    private @Getter String title;
    /**
     * Null means no fragment; setFragment rejects null, so once set a fragment can't be cleared
     * through this class.
     */
    private Fragment fragment;
    private final List<DraftOutlineSubItem> subItems;

    public DraftOutlineItemId id()
    {
        return draftOutlineItemId;
    }

    public WorkingCardId workingCardId()
    {
        return draftOutlineItemId.workingCardId();
    }

    public boolean hasFragment()
    {
        return fragment != null;
    }

    public Fragment fragment()
    {
        isTrue(hasFragment(), "Error retrieving fragment for outline item; "
                + "this outline item doesn't have a fragment");
        return fragment;
    }

    public List<DraftOutlineSubItem> subItems()
    {
        // A copy, so adding, removing or reordering has to go through the mutators below.
        return new ArrayList<>(subItems);
    }

    static DraftOutlineItem createRoot()
    {
        return new DraftOutlineItem(DraftOutlineItemId.createRootId(), null, null, new ArrayList<>());
    }

    static DraftOutlineItem create(WorkingCardId workingCardId, String title)
    {
        notNull(title, DraftOutlineItem.class.getSimpleName() + ": title cannot be null");

        return new DraftOutlineItem(DraftOutlineItemId.create(workingCardId), title, null, new ArrayList<>());
    }

    static DraftOutlineItem create(PublishedOutlineItem publishedOutlineItem)
    {
        notNull(publishedOutlineItem, DraftOutlineItem.class.getSimpleName()
                + ": published outline item cannot be null");

        // Keeps the published item's id and converts each published sub-item in order; the
        // fragment is read only when one is present.
        return new DraftOutlineItem(publishedOutlineItem.draftOutlineItemId(), publishedOutlineItem.title(),
                publishedOutlineItem.hasFragment() ? publishedOutlineItem.fragment() : null,
                publishedOutlineItem.subItems().stream().map(DraftOutlineSubItem::create)
                        .collect(Collectors.toCollection(ArrayList::new)));
    }

    void setTitle(String title)
    {
        notNull(title, getClass().getSimpleName() + ": title cannot be null");
        this.title = title;
    }

    void setFragment(Fragment fragment)
    {
        notNull(fragment, getClass().getSimpleName() + ": fragment cannot be null");
        this.fragment = fragment;
    }

    boolean hasSubItem(WorkingCardId workingCardId)
    {
        return subItems.stream().anyMatch(subItem -> subItem.workingCardId().equals(workingCardId));
    }

    void addSubItem(DraftOutlineSubItem subItem)
    {
        subItems.add(subItem);
    }

    void replaceSubItem(DraftOutlineSubItem subItem)
    {
        // Overwrites at the found index, so the sub-item keeps its position; an unknown card
        // throws IllegalArgumentException.
        subItems.set(subItemIndex(subItem.workingCardId()), subItem);
    }

    void removeSubItem(WorkingCardId workingCardId)
    {
        subItems.remove(subItemIndex(workingCardId));
    }

    void moveSubItem(WorkingCardId workingCardId, int places)
    {
        int index = subItemIndex(workingCardId);
        // The target index must lie in 0..size-1; in [A, B, C], moving A by 2 gives [B, C, A] and
        // moving C by -2 gives [C, A, B].
        isTrue(index + places >= 0 && index + places < subItems.size(), getClass().getSimpleName()
                + ": the sub-item " + workingCardId.id() + " cannot move past the end of the sub-items");
        // After removal the list is one shorter, so the checked target is at most its new size and
        // add stays in range.
        subItems.add(index + places, subItems.remove(index));
    }

    private int subItemIndex(WorkingCardId workingCardId)
    {
        // Linear search returning the first match by working card id.
        for (int index = 0; index < subItems.size(); index++) {
            if (subItems.get(index).workingCardId().equals(workingCardId)) {
                return index;
            }
        }
        throw new IllegalArgumentException(getClass().getSimpleName() + ": no sub-item " + workingCardId.id());
    }

    private DraftOutlineItem(DraftOutlineItemId draftOutlineItemId, String title, Fragment fragment,
            List<DraftOutlineSubItem> subItems)
    {
        this.draftOutlineItemId = draftOutlineItemId;
        this.title = title;
        this.fragment = fragment;
        this.subItems = subItems;
    }
}
