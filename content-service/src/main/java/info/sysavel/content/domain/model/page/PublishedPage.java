/*
 * Snapshot of a draft's title and outline taken at publishing time, with each draft item converted
 * to a published item under the same id. Equality covers the title and every item.
 */
package info.sysavel.content.domain.model.page;

import info.sysavel.content.domain.model.card.WorkingCardId;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static org.springframework.util.Assert.notNull;

@ToString
@EqualsAndHashCode
public final class PublishedPage
{
    private final @Getter Title title;
    private final Map<DraftOutlineItemId, PublishedOutlineItem> allOutlineItems;

    public Map<DraftOutlineItemId, PublishedOutlineItem> allOutlineItems()
    {
        // A copy of the map, so the page's own entries can't be added or removed.
        return new HashMap<>(allOutlineItems);
    }

    public Set<WorkingCardId> allWorkingCardIds()
    {
        // The root id is dropped because it has no working card.
        return allOutlineItems.keySet().stream().filter(DraftOutlineItemId::isNonRootId)
                .map(DraftOutlineItemId::workingCardId).collect(Collectors.toSet());
    }

    static PublishedPage create(Draft draft)
    {
        notNull(draft, PublishedPage.class.getSimpleName() + ": draft cannot be null");

        var allOutlineItems = new HashMap<DraftOutlineItemId, PublishedOutlineItem>();
        // Reads the draft's map copy; the keys are reused so Draft.create can rebuild items under
        // the same ids.
        draft.allOutlineItems().forEach((id, item) -> allOutlineItems.put(id, PublishedOutlineItem.create(item)));
        return new PublishedPage(draft.title(), allOutlineItems);
    }

    private PublishedPage(Title title, Map<DraftOutlineItemId, PublishedOutlineItem> allOutlineItems)
    {
        this.title = title;
        this.allOutlineItems = allOutlineItems;
    }
}
