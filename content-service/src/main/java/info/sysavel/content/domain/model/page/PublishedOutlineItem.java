/*
 * Freezes one draft outline item at publish time: its draft id, title, optional fragment, and its
 * sub-items, each converted through PublishedOutlineSubItem.create. A null fragment means none;
 * callers must check hasFragment before calling fragment(), because Spring's Assert.isTrue throws
 * IllegalArgumentException otherwise.
 */
package info.sysavel.content.domain.model.page;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import java.util.ArrayList;
import java.util.List;

import static org.springframework.util.Assert.isTrue;
import static org.springframework.util.Assert.notNull;

// fields are read directly: fragment() rejects items without a fragment
@ToString(doNotUseGetters = true)
@EqualsAndHashCode(doNotUseGetters = true)
public final class PublishedOutlineItem
{
    private final @Getter DraftOutlineItemId draftOutlineItemId;
    private final @Getter String title;
    private final Fragment fragment;
    private final List<PublishedOutlineSubItem> subItems;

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

    /**
     * Returns a fresh list, so callers can't add, drop or reorder the stored sub-items, though the
     * sub-item objects themselves are shared.
     */
    public List<PublishedOutlineSubItem> subItems()
    {
        return new ArrayList<>(subItems);
    }

    static PublishedOutlineItem create(DraftOutlineItem draftOutlineItem)
    {
        notNull(draftOutlineItem, PublishedOutlineItem.class.getSimpleName()
                + ": draft outline item cannot be null");

        // Sub-items keep the order the draft item reports them in.
        var subItems = new ArrayList<PublishedOutlineSubItem>();
        draftOutlineItem.subItems().forEach(s -> subItems.add(PublishedOutlineSubItem.create(s)));

        return new PublishedOutlineItem(
                draftOutlineItem.id(),
                draftOutlineItem.title(),
                draftOutlineItem.hasFragment() ? draftOutlineItem.fragment() : null,
                subItems
        );
    }

    private PublishedOutlineItem(DraftOutlineItemId draftOutlineItemId, String title,
            Fragment fragment, List<PublishedOutlineSubItem> subItems)
    {
        this.draftOutlineItemId = draftOutlineItemId;
        this.title = title;
        this.fragment = fragment;
        this.subItems = subItems;
    }
}
