/*
 * Records that a working page's draft was discarded, holding the page id, the card ids in the
 * draft outline before and after the discard, and the moment the event was built. Only code in
 * this package can build it, through create, which checks its three inputs and copies both sets
 * into new HashSets. draftOutlineItemsRemoved derives the cards that dropped out of the outline
 * from the two sets. equals and hashCode compare every field, the timestamp included.
 */
package info.sysavel.content.domain.model.page;

import info.sysavel.content.domain.model.card.WorkingCardId;

import java.time.Instant;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.util.Assert;

public final class DraftDiscarded implements WorkingPageDomainEvent {

    private final WorkingPageId workingPageId;
    /**
     * Card ids in the draft outline before the discard. This is the copy made in create, so later
     * changes to the caller's set do not reach the event.
     */
    private final Set<WorkingCardId> priorDraftOutlineItems;
    private final Set<WorkingCardId> currentDraftOutlineItems;
    private final Instant occurredOn;

    /**
     * Computes the set difference prior minus current, built fresh on every call. With prior {A,
     * B, C} and current {B}, the result is {A, C}. Ids that appear only in current are ignored,
     * and an empty prior set gives an empty result.
     */
    public Set<WorkingCardId> draftOutlineItemsRemoved() {
        return priorDraftOutlineItems.stream()
                .filter(priorDraftCardId -> !currentDraftOutlineItems
                        .contains(priorDraftCardId))
                .collect(Collectors.toSet());
    }

    /**
     * Each argument must be non-null, or Spring's Assert throws IllegalArgumentException with the
     * class name in its message. Empty sets are accepted. The timestamp is read from the system
     * clock at this call.
     */
    static DraftDiscarded create(WorkingPageId workingPageId,
                                 Set<WorkingCardId> priorDraftCardIds,
                                 Set<WorkingCardId> currentDraftCardIds) {
        Assert.notNull(workingPageId,
                DraftDiscarded.class.getSimpleName() + ": working page id cannot be null");
        Assert.notNull(priorDraftCardIds,
                DraftDiscarded.class.getSimpleName() + ": prior draft card ids cannot be null");
        Assert.notNull(currentDraftCardIds,
                DraftDiscarded.class.getSimpleName() + ": current draft card ids cannot be null");

        return new DraftDiscarded(workingPageId, new HashSet<>(priorDraftCardIds),
                new HashSet<>(currentDraftCardIds), Instant.now());
    }

    @Override
    public WorkingPageId workingPageId() {
        return workingPageId;
    }

    public Set<WorkingCardId> priorDraftOutlineItems() {
        return priorDraftOutlineItems;
    }

    public Set<WorkingCardId> currentDraftOutlineItems() {
        return currentDraftOutlineItems;
    }

    @Override
    public Instant occurredOn() {
        return occurredOn;
    }

    @Override
    public String toString() {
        return "DraftDiscarded(workingPageId=" + this.workingPageId() + ", priorDraftOutlineItems="
                + this.priorDraftOutlineItems() + ", currentDraftOutlineItems="
                + this.currentDraftOutlineItems() + ", occurredOn=" + this.occurredOn() + ")";
    }

    /**
     * Compares all four fields, including occurredOn. Two events built from the same page and sets
     * at different instants are therefore not equal. The sets compare by contents.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DraftDiscarded)) return false;
        final DraftDiscarded other = (DraftDiscarded) o;
        final Object this$workingPageId = this.workingPageId;
        final Object other$workingPageId = other.workingPageId;
        if (this$workingPageId == null ? other$workingPageId != null : !this$workingPageId.equals(other$workingPageId)) {
            return false;
        }
        final Object this$priorDraftOutlineItems = this.priorDraftOutlineItems;
        final Object other$priorDraftOutlineItems = other.priorDraftOutlineItems;
        if (this$priorDraftOutlineItems == null ? other$priorDraftOutlineItems != null : !this$priorDraftOutlineItems.equals(other$priorDraftOutlineItems)) {
            return false;
        }
        final Object this$currentDraftOutlineItems = this.currentDraftOutlineItems;
        final Object other$currentDraftOutlineItems = other.currentDraftOutlineItems;
        if (this$currentDraftOutlineItems == null ? other$currentDraftOutlineItems != null : !this$currentDraftOutlineItems.equals(other$currentDraftOutlineItems)) {
            return false;
        }
        final Object this$occurredOn = this.occurredOn;
        final Object other$occurredOn = other.occurredOn;
        if (this$occurredOn == null ? other$occurredOn != null : !this$occurredOn.equals(other$occurredOn)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts at 1, and for each field multiplies by 59 and adds that field's hash, or 43 when
        // the field is null. This keeps the hash consistent with equals.
        final int PRIME = 59;
        int result = 1;
        final Object $workingPageId = this.workingPageId;
        result = result * PRIME + ($workingPageId == null ? 43 : $workingPageId.hashCode());
        final Object $priorDraftOutlineItems = this.priorDraftOutlineItems;
        result = result * PRIME + ($priorDraftOutlineItems == null ? 43 : $priorDraftOutlineItems.hashCode());
        final Object $currentDraftOutlineItems = this.currentDraftOutlineItems;
        result = result * PRIME + ($currentDraftOutlineItems == null ? 43 : $currentDraftOutlineItems.hashCode());
        final Object $occurredOn = this.occurredOn;
        result = result * PRIME + ($occurredOn == null ? 43 : $occurredOn.hashCode());
        return result;
    }

    private DraftDiscarded(WorkingPageId workingPageId,
                           Set<WorkingCardId> priorDraftOutlineItems,
                           Set<WorkingCardId> currentDraftOutlineItems, Instant occurredOn) {
        this.workingPageId = workingPageId;
        this.priorDraftOutlineItems = priorDraftOutlineItems;
        this.currentDraftOutlineItems = currentDraftOutlineItems;
        this.occurredOn = occurredOn;
    }
}
