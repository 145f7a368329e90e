/*
 * Queues one working card's domain events in order and stamps each with an increasing id. create
 * starts the counter at 1 with an empty queue. enqueue wraps the event with the next id and
 * appends it, and dequeue takes from the front, so events leave in the order they were added.
 * Callers check empty before dequeue.
 */
package info.sysavel.content.application.event.card;

import info.sysavel.content.application.event.Outbox;
import info.sysavel.content.domain.model.card.WorkingCardDomainEvent;
import info.sysavel.content.domain.model.card.WorkingCardId;

import java.util.ArrayList;
import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import org.springframework.util.Assert;

@AllArgsConstructor(access = AccessLevel.PRIVATE)
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class WorkingCardOutbox implements Outbox<WorkingCardId> {

    private static final int INITIAL_EVENT_ID = 1;

    @EqualsAndHashCode.Include
    private WorkingCardId workingCardId;
    private int nextEventId;
    private List<WorkingCardStoredEvent> eventQueue;

    public static WorkingCardOutbox create(WorkingCardId workingCardId) {

        Assert.notNull(workingCardId, "Error create working card outbox; working card id cannot be null");

        return new WorkingCardOutbox(
                workingCardId,
                INITIAL_EVENT_ID,
                new ArrayList<>()
        );
    }

    @Override
    public WorkingCardId aggregateId() {
        return workingCardId;
    }

    public void enqueue(WorkingCardDomainEvent domainEvent) {
        eventQueue.add(WorkingCardStoredEvent.create(nextEventId(), domainEvent));
    }

    public WorkingCardStoredEvent dequeue() {
        // On an empty queue, ArrayList.remove(0) throws IndexOutOfBoundsException.
        return eventQueue.remove(0);
    }

    public boolean empty() {
        return eventQueue.isEmpty();
    }

    /**
     * Returns the current value, then advances it. The first call yields 1 and leaves 2, so ids
     * never repeat within one outbox.
     */
    private int nextEventId() {
        int nextEventId = this.nextEventId;
        this.nextEventId++;
        return nextEventId;
    }
}
