/*
 * Queues one site menu's domain events in arrival order and stamps each with a rising sequence id,
 * so a sender can drain them oldest first. enqueue wraps an event with the next id, dequeue takes
 * the head, and empty tells a draining loop when to stop. Two outboxes are equal when their site
 * menu ids match.
 */
package info.sysavel.content.application.event.menu;

import info.sysavel.content.application.event.Outbox;
import info.sysavel.content.domain.model.menu.SiteMenuDomainEvent;
import info.sysavel.content.domain.model.menu.SiteMenuId;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import org.springframework.util.Assert;

@EqualsAndHashCode(of = "siteMenuId")
public class SiteMenuOutbox implements Outbox<SiteMenuId> {

  private static final int INITIAL_EVENT_ID = 1;

  private SiteMenuId siteMenuId;

  /**
   * Id the next enqueued event gets; starts at 1 and grows by one per enqueue, so events get 1, 2,
   * 3 in order.
   */
  private int nextEventId;

  private List<SiteMenuStoredEvent> eventQueue;

  public static SiteMenuOutbox create(SiteMenuId siteMenuId) {
    Assert.notNull(siteMenuId, "Error creating site menu outbox; site menu id cannot be null");

    return new SiteMenuOutbox(siteMenuId, INITIAL_EVENT_ID, new ArrayList<>());
  }

  public void enqueue(SiteMenuDomainEvent domainEvent) {
    eventQueue.add(SiteMenuStoredEvent.create(nextEventId(), domainEvent));
  }

  public SiteMenuStoredEvent dequeue() {
    // Removes and returns the oldest event; on an empty queue List.remove throws
    // IndexOutOfBoundsException, so callers check empty() first.
    return eventQueue.remove(0);
  }

  public boolean empty() {
    return eventQueue.isEmpty();
  }

  /**
   * Post-increment: returns the current value, then advances the counter for the following event.
   */
  private int nextEventId() {
    int nextEventId = this.nextEventId;
    this.nextEventId++;

    return nextEventId;
  }

  @Override
  public SiteMenuId aggregateId() {
    return siteMenuId;
  }

  private SiteMenuOutbox(SiteMenuId siteMenuId, int nextEventId,
      List<SiteMenuStoredEvent> eventQueue) {
    this.siteMenuId = siteMenuId;
    this.nextEventId = nextEventId;
    this.eventQueue = eventQueue;
  }
}
