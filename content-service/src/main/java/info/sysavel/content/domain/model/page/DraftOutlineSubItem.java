/*
 * Immutable copy of an outline item's working card id, title and optional fragment, stored in a
 * parent's sub-item list. Both factories reject null input and read the fragment only when the
 * source reports one, leaving it null otherwise.
 */
package info.sysavel.content.domain.model.page;

import info.sysavel.content.domain.model.card.WorkingCardId;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import static lombok.AccessLevel.PRIVATE;
import static org.springframework.util.Assert.isTrue;
import static org.springframework.util.Assert.notNull;

// fields are read directly: fragment() rejects sub-items without a fragment
@ToString(doNotUseGetters = true)
@EqualsAndHashCode(doNotUseGetters = true)
@AllArgsConstructor(access = PRIVATE)
public final class DraftOutlineSubItem
{
    private final @Getter WorkingCardId workingCardId;
    private final @Getter String title;
    /**
     * Null when the source had no fragment; fragment() then throws IllegalArgumentException.
     */
    private final Fragment fragment;

    public boolean hasFragment()
    {
        return fragment != null;
    }

    public Fragment fragment()
    {
        isTrue(hasFragment(), "Error retrieving fragment for sub-item; this sub-item doesn't have a fragment");
        return fragment;
    }

    static DraftOutlineSubItem create(DraftOutlineItem draftOutlineItem)
    {
        notNull(draftOutlineItem, DraftOutlineSubItem.class.getSimpleName()
                + ": draft outline item cannot be null");

        // Being a copy, it goes stale when the item later changes, which is why Draft replaces it
        // after each title or fragment change.
        return new DraftOutlineSubItem(draftOutlineItem.workingCardId(), draftOutlineItem.title(),
                draftOutlineItem.hasFragment() ? draftOutlineItem.fragment() : null);
    }

    static DraftOutlineSubItem create(PublishedOutlineSubItem publishedOutlineSubItem)
    {
        notNull(publishedOutlineSubItem, DraftOutlineSubItem.class.getSimpleName()
                + ": published outline sub-item cannot be null");

        return new DraftOutlineSubItem(publishedOutlineSubItem.workingCardId(), publishedOutlineSubItem.title(),
                publishedOutlineSubItem.hasFragment() ? publishedOutlineSubItem.fragment() : null);
    }
}
