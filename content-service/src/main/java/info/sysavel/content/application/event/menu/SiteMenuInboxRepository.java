/*
 * Contract for storing, finding and deleting site menu inbox records keyed by site menu id;
 * lookups may find nothing.
 */
package info.sysavel.content.application.event.menu;

import info.sysavel.content.domain.model.menu.SiteMenuId;

import java.util.Optional;

public interface SiteMenuInboxRepository {

  Optional<SiteMenuInbox> findBySiteMenuId(SiteMenuId siteMenuId);

  void add(SiteMenuInbox siteMenuInbox);

  void remove(SiteMenuInbox siteMenuInbox);
}
