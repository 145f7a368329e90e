/*
 * Identifies an item in a draft outline either by a working card id or as the root, which is the
 * value whose card id is null. create refuses null, so the null-card state comes only from
 * createRootId. All root ids are equal to each other.
 */
package info.sysavel.content.domain.model.page;

import info.sysavel.content.domain.model.card.WorkingCardId;

import org.springframework.util.Assert;

public final class DraftOutlineItemId {

    private final WorkingCardId workingCardId;

    public static DraftOutlineItemId createRootId() {
        return new DraftOutlineItemId(null);
    }

    public static DraftOutlineItemId create(WorkingCardId workingCardId) {
        Assert.notNull(workingCardId,
                "Error creating draft outline item id; working card id cannot be null");

        return new DraftOutlineItemId(workingCardId);
    }

    public boolean isRootId() {
        return workingCardId == null;
    }

    public boolean isNonRootId() {
        return !isRootId();
    }

    /**
     * Asking the root for its card id fails with IllegalArgumentException, so callers check
     * isNonRootId first.
     */
    public WorkingCardId workingCardId() {
        Assert.isTrue(isNonRootId(),
                "Error retrieving working card id; the draft outline item id is the root id");

        return workingCardId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DraftOutlineItemId)) return false;
        final DraftOutlineItemId other = (DraftOutlineItemId) o;
        final Object this$workingCardId = this.workingCardId;
        final Object other$workingCardId = other.workingCardId;
        if (this$workingCardId == null ? other$workingCardId != null : !this$workingCardId.equals(other$workingCardId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A root id hashes to 1 * 59 + 43 = 102. A non-root id hashes to 59 plus the card id's
        // hash.
        final int PRIME = 59;
        int result = 1;
        final Object $workingCardId = this.workingCardId;
        result = result * PRIME + ($workingCardId == null ? 43 : $workingCardId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "DraftOutlineItemId(workingCardId=" + this.workingCardId + ")";
    }

    private DraftOutlineItemId(WorkingCardId workingCardId) {
        this.workingCardId = workingCardId;
    }
}
