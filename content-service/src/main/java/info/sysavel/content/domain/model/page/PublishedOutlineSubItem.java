/*
 * Published snapshot of one draft outline sub-item: a card id, a title and an optional fragment,
 * with null standing for none. create copies these from the draft sub-item, and fragment() throws
 * IllegalArgumentException when the sub-item has no fragment.
 */
package info.sysavel.content.domain.model.page;

import info.sysavel.content.domain.model.card.WorkingCardId;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

import static lombok.AccessLevel.PRIVATE;
import static org.springframework.util.Assert.isTrue;
import static org.springframework.util.Assert.notNull;

// fields are read directly: fragment() rejects sub-items without a fragment
@EqualsAndHashCode(doNotUseGetters = true)
@AllArgsConstructor(access = PRIVATE)
public final class PublishedOutlineSubItem
{
    private final @Getter WorkingCardId workingCardId;
    private final @Getter String title;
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

    @Override
    public String toString()
    {
        // Written by hand so a missing fragment is left out entirely rather than printed; calling
        // fragment() here would throw.
        return "PublishedOutlineSubItem(workingCardId=" + workingCardId + ", title=" + title
                + (hasFragment() ? ", fragment=" + fragment + ")" : ")");
    }

    static PublishedOutlineSubItem create(DraftOutlineSubItem draftOutlineSubItem)
    {
        notNull(draftOutlineSubItem, PublishedOutlineSubItem.class.getSimpleName()
                + ": draft outline sub-item cannot be null");

        return new PublishedOutlineSubItem(
                draftOutlineSubItem.workingCardId(),
                draftOutlineSubItem.title(),
                draftOutlineSubItem.hasFragment() ? draftOutlineSubItem.fragment() : null
        );
    }
}
