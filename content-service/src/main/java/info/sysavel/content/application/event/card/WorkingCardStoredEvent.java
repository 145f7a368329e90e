/*
 * Pairs a working card domain event with the sequence id its outbox assigned. The constructor is
 * private and create is package-private; WorkingCardOutbox.enqueue calls create.
 */
package info.sysavel.content.application.event.card;

import info.sysavel.content.domain.model.card.WorkingCardDomainEvent;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;

@AllArgsConstructor(access = AccessLevel.PRIVATE)
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class WorkingCardStoredEvent {

    /**
     * Equality and hash use only the id, so two stored events with the same id compare equal even
     * if their domain events differ.
     */
    @EqualsAndHashCode.Include
    private final int id;

    private final WorkingCardDomainEvent domainEvent;

    static WorkingCardStoredEvent create(int id, WorkingCardDomainEvent domainEvent) {
        return new WorkingCardStoredEvent(id, domainEvent);
    }

    public int id() {
        return id;
    }

    public WorkingCardDomainEvent domainEvent() {
        return domainEvent;
    }
}
