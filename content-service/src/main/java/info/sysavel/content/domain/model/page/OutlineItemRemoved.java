/*
 * Event recording that items were removed from a working page's draft outline, together with the
 * card ids in the published outline at that time. create copies both sets, and the accessors
 * return fresh copies. orphanedOutlineItems combines the two sets to find removed cards that the
 * published outline lacks. Only code in this package can build the event, and equality covers both
 * sets and the timestamp.
 */
package info.sysavel.content.domain.model.page;

import info.sysavel.content.domain.model.card.WorkingCardId;

import java.time.Instant;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.util.Assert;

public final class OutlineItemRemoved implements WorkingPageDomainEvent {

    private final WorkingPageId workingPageId;
    private final Set<WorkingCardId> publishedOutlineItems;
    /**
     * Filled from create's outlineItemsRemoved argument.
     */
    private final Set<WorkingCardId> draftOutlineItemsRemoved;
    private final Instant occurredOn;

    /**
     * All three arguments must be non-null, or IllegalArgumentException is thrown. Both sets are
     * copied into new HashSets, so later changes by the caller do not alter the event.
     */
    static OutlineItemRemoved create(
            WorkingPageId workingPageId,
            Set<WorkingCardId> publishedOutlineItems,
            Set<WorkingCardId> outlineItemsRemoved) {
        Assert.notNull(workingPageId, OutlineItemRemoved.class.getSimpleName()
                + ": working page id cannot be null");
        Assert.notNull(publishedOutlineItems, OutlineItemRemoved.class.getSimpleName()
                + ": published outline items cannot be null");
        Assert.notNull(outlineItemsRemoved, OutlineItemRemoved.class.getSimpleName()
                + ": outline items removed cannot be null");

        return new OutlineItemRemoved(workingPageId, new HashSet<>(publishedOutlineItems),
                new HashSet<>(outlineItemsRemoved), Instant.now());
    }

    /**
     * Returns a new copy on each call, so callers can modify the result without changing the
     * event.
     */
    public Set<WorkingCardId> publishedOutlineItems() {
        return new HashSet<>(publishedOutlineItems);
    }

    public Set<WorkingCardId> draftOutlineItemsRemoved() {
        return new HashSet<>(draftOutlineItemsRemoved);
    }

    /**
     * Returns the removed ids that are not in the published set, computed on each call. Removed
     * {A, B} with published {B, C} gives {A}. An empty removed set gives an empty result, and
     * published ids that were never removed never appear.
     */
    public Set<WorkingCardId> orphanedOutlineItems() {
        return draftOutlineItemsRemoved.stream()
                .filter(draftOutlineItemRemoved -> !publishedOutlineItems
                        .contains(draftOutlineItemRemoved))
                .collect(Collectors.toSet());
    }

    @Override
    public WorkingPageId workingPageId() {
        return workingPageId;
    }

    @Override
    public Instant occurredOn() {
        return occurredOn;
    }

    /**
     * Calls the copying accessors, so printing builds two temporary sets.
     */
    @Override
    public String toString() {
        return "OutlineItemRemoved(workingPageId=" + this.workingPageId()
                + ", publishedOutlineItems=" + this.publishedOutlineItems()
                + ", draftOutlineItemsRemoved=" + this.draftOutlineItemsRemoved()
                + ", occurredOn=" + this.occurredOn() + ")";
    }

    /**
     * The sets compare by contents, and occurredOn must match as well.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof OutlineItemRemoved)) return false;
        final OutlineItemRemoved other = (OutlineItemRemoved) o;
        final Object this$workingPageId = this.workingPageId;
        final Object other$workingPageId = other.workingPageId;
        if (this$workingPageId == null ? other$workingPageId != null : !this$workingPageId.equals(other$workingPageId)) {
            return false;
        }
        final Object this$publishedOutlineItems = this.publishedOutlineItems;
        final Object other$publishedOutlineItems = other.publishedOutlineItems;
        if (this$publishedOutlineItems == null ? other$publishedOutlineItems != null : !this$publishedOutlineItems.equals(other$publishedOutlineItems)) {
            return false;
        }
        final Object this$draftOutlineItemsRemoved = this.draftOutlineItemsRemoved;
        final Object other$draftOutlineItemsRemoved = other.draftOutlineItemsRemoved;
        if (this$draftOutlineItemsRemoved == null ? other$draftOutlineItemsRemoved != null : !this$draftOutlineItemsRemoved.equals(other$draftOutlineItemsRemoved)) {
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
        final int PRIME = 59;
        int result = 1;
        final Object $workingPageId = this.workingPageId;
        result = result * PRIME + ($workingPageId == null ? 43 : $workingPageId.hashCode());
        final Object $publishedOutlineItems = this.publishedOutlineItems;
        result = result * PRIME + ($publishedOutlineItems == null ? 43 : $publishedOutlineItems.hashCode());
        final Object $draftOutlineItemsRemoved = this.draftOutlineItemsRemoved;
        result = result * PRIME + ($draftOutlineItemsRemoved == null ? 43 : $draftOutlineItemsRemoved.hashCode());
        final Object $occurredOn = this.occurredOn;
        result = result * PRIME + ($occurredOn == null ? 43 : $occurredOn.hashCode());
        return result;
    }

    private OutlineItemRemoved(
            WorkingPageId workingPageId,
            Set<WorkingCardId> publishedOutlineItems,
            Set<WorkingCardId> draftOutlineItemsRemoved,
            Instant occurredOn) {
        this.workingPageId = workingPageId;
        this.publishedOutlineItems = publishedOutlineItems;
        this.draftOutlineItemsRemoved = draftOutlineItemsRemoved;
        this.occurredOn = occurredOn;
    }
}
