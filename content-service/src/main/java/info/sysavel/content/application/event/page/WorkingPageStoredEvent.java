/*
 * Wraps a working page domain event with its outbox sequence id. Equality uses the id alone, and
 * Lombok exposes id() and domainEvent() as fluent getters.
 */
package info.sysavel.content.application.event.page;

import info.sysavel.content.domain.model.page.WorkingPageDomainEvent;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.experimental.Accessors;

@EqualsAndHashCode(of = "id")
@Accessors(fluent = true)
public class WorkingPageStoredEvent {

  @Getter
  private final int id;

  @Getter
  private final WorkingPageDomainEvent domainEvent;

  /**
   * Package-private factory: only classes in this package, such as the outbox's enqueue, assign
   * ids.
   */
  static WorkingPageStoredEvent create(int id, WorkingPageDomainEvent domainEvent) {
    return new WorkingPageStoredEvent(id, domainEvent);
  }

  private WorkingPageStoredEvent(int id, WorkingPageDomainEvent domainEvent) {
    this.id = id;
    this.domainEvent = domainEvent;
  }
}
