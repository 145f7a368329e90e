/*
 * Event recording that a card was added to a working page's outline under a given title, with the
 * moment it was created. Only code in this package can build it, through create, which checks its
 * inputs and stamps the time. The accessors hand back the stored values, and equals and hashCode
 * cover all four fields.
 */
package info.sysavel.content.domain.model.page;

import info.sysavel.content.domain.model.card.WorkingCardId;

import java.time.Instant;

import org.springframework.util.Assert;

public final class OutlineItemAdded implements WorkingPageDomainEvent {

    private final WorkingPageId workingPageId;
    private final WorkingCardId workingCardId;
    private final String title;
    private final Instant occurredOn;

    /**
     * A null page id, card id or title makes Spring's Assert throw IllegalArgumentException naming
     * this class. Any non-null title, including an empty one, passes.
     */
    static OutlineItemAdded create(WorkingPageId workingPageId,
                                   WorkingCardId workingCardId,
                                   String title) {
        Assert.notNull(workingPageId, OutlineItemAdded.class.getSimpleName()
                + ": working page id cannot be null");
        Assert.notNull(workingCardId, OutlineItemAdded.class.getSimpleName()
                + ": working card id cannot be null");
        Assert.notNull(title, OutlineItemAdded.class.getSimpleName()
                + ": title cannot be null");

        // Instant.now() is read here rather than passed in, so each call gets its own timestamp
        // from the system clock.
        return new OutlineItemAdded(workingPageId, workingCardId, title, Instant.now());
    }

    @Override
    public WorkingPageId workingPageId() {
        return workingPageId;
    }

    public WorkingCardId workingCardId() {
        return workingCardId;
    }

    public String title() {
        return title;
    }

    @Override
    public Instant occurredOn() {
        return occurredOn;
    }

    @Override
    public String toString() {
        return "OutlineItemAdded(workingPageId=" + this.workingPageId() + ", workingCardId="
                + this.workingCardId() + ", title=" + this.title() + ", occurredOn="
                + this.occurredOn() + ")";
    }

    /**
     * Because occurredOn takes part in the comparison, two additions of the same card and title to
     * the same page are equal only if they were created at the same instant.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof OutlineItemAdded)) return false;
        final OutlineItemAdded other = (OutlineItemAdded) o;
        final Object this$workingPageId = this.workingPageId;
        final Object other$workingPageId = other.workingPageId;
        if (this$workingPageId == null ? other$workingPageId != null : !this$workingPageId.equals(other$workingPageId)) {
            return false;
        }
        final Object this$workingCardId = this.workingCardId;
        final Object other$workingCardId = other.workingCardId;
        if (this$workingCardId == null ? other$workingCardId != null : !this$workingCardId.equals(other$workingCardId)) {
            return false;
        }
        final Object this$title = this.title;
        final Object other$title = other.title;
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) {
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
        // Uses the same fold as the other events: result starts at 1, and each field sets result
        // to result * 59 plus the field's hash, with 43 for a null field.
        final int PRIME = 59;
        int result = 1;
        final Object $workingPageId = this.workingPageId;
        result = result * PRIME + ($workingPageId == null ? 43 : $workingPageId.hashCode());
        final Object $workingCardId = this.workingCardId;
        result = result * PRIME + ($workingCardId == null ? 43 : $workingCardId.hashCode());
        final Object $title = this.title;
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        final Object $occurredOn = this.occurredOn;
        result = result * PRIME + ($occurredOn == null ? 43 : $occurredOn.hashCode());
        return result;
    }

    private OutlineItemAdded(
            WorkingPageId workingPageId,
            WorkingCardId workingCardId,
            String title,
            Instant occurredOn) {
        this.workingPageId = workingPageId;
        this.workingCardId = workingCardId;
        this.title = title;
        this.occurredOn = occurredOn;
    }
}
