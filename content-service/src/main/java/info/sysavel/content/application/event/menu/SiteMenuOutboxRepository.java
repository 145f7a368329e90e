/*
 * Persistence contract for site menu outboxes keyed by site menu id; findByEventQueueNotEmpty
 * yields the outboxes that still hold events to send.
 */
package info.sysavel.content.application.event.menu;

import info.sysavel.content.domain.model.menu.SiteMenuId;

import java.util.Collection;
import java.util.Optional;

public interface SiteMenuOutboxRepository {

  Optional<SiteMenuOutbox> findBySiteMenuId(SiteMenuId siteMenuId);

  void add(SiteMenuOutbox siteMenuOutbox);

  void remove(SiteMenuOutbox siteMenuOutbox);

  Collection<SiteMenuOutbox> findByEventQueueNotEmpty();
}
