/*
 * Pairs a site menu domain event with its outbox sequence id. Equality uses only the id, and
 * Lombok generates fluent getters id() and domainEvent().
 */
package info.sysavel.content.application.event.menu;

import info.sysavel.content.domain.model.menu.SiteMenuDomainEvent;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.experimental.Accessors;

@EqualsAndHashCode(of = "id")
@Accessors(fluent = true)
public class SiteMenuStoredEvent {

  @Getter
  private final int id;

  @Getter
  private final SiteMenuDomainEvent domainEvent;

  /**
   * Package-private, so only code in this package, such as the outbox's enqueue, creates stored
   * events and picks their ids.
   */
  static SiteMenuStoredEvent create(int id, SiteMenuDomainEvent domainEvent) {
    return new SiteMenuStoredEvent(id, domainEvent);
  }

  private SiteMenuStoredEvent(int id, SiteMenuDomainEvent domainEvent) {
    this.id = id;
    this.domainEvent = domainEvent;
  }
}
