/*
 * Holds one working page's pending domain events in arrival order, each tagged with a sequence id
 * that rises by one per event. Producers call enqueue, and a drainer loops on empty and dequeue to
 * send events oldest first. Equality and hashing depend only on the working page id.
 */
package info.sysavel.content.application.event.page;

import info.sysavel.content.application.event.Outbox;
import info.sysavel.content.domain.model.page.WorkingPageDomainEvent;
import info.sysavel.content.domain.model.page.WorkingPageId;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import org.springframework.util.Assert;

@EqualsAndHashCode(of = "workingPageId")
public class WorkingPageOutbox implements Outbox<WorkingPageId> {

  private static final int INITIAL_EVENT_ID = 1;

  private WorkingPageId workingPageId;

  /**
   * Next id to assign; set to 1 on creation, so the first queued event gets 1, the second 2.
   */
  private int nextEventId;

  private List<WorkingPageStoredEvent> eventQueue;

  public static WorkingPageOutbox create(WorkingPageId workingPageId) {
    Assert.notNull(workingPageId,
        "Error create working page outbox; working page id cannot be null");

    return new WorkingPageOutbox(workingPageId, INITIAL_EVENT_ID, new ArrayList<>());
  }

  public void enqueue(WorkingPageDomainEvent domainEvent) {
    eventQueue.add(WorkingPageStoredEvent.create(nextEventId(), domainEvent));
  }

  public WorkingPageStoredEvent dequeue() {
    // Takes the head of the queue; an empty queue makes List.remove throw
    // IndexOutOfBoundsException, so check empty() before calling.
    return eventQueue.remove(0);
  }

  public boolean empty() {
    return eventQueue.isEmpty();
  }

  /**
   * Hands out the current counter value, then increments it, so each call yields a fresh id.
   */
  private int nextEventId() {
    int nextEventId = this.nextEventId;
    this.nextEventId++;

    return nextEventId;
  }

  @Override
  public WorkingPageId aggregateId() {
    return workingPageId;
  }

  private WorkingPageOutbox(WorkingPageId workingPageId, int nextEventId,
      List<WorkingPageStoredEvent> eventQueue) {
    this.workingPageId = workingPageId;
    this.nextEventId = nextEventId;
    this.eventQueue = eventQueue;
  }
}
