/*
 * Keeps, for one site menu, the highest event id already handled, so events that arrive again can
 * be recognised as duplicates.
 */
package info.sysavel.content.application.event.page;

import info.sysavel.content.domain.model.menu.SiteMenuId;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode(of = "siteMenuId")
public class WorkingPageSiteMenuInbox {

  private final SiteMenuId siteMenuId;

  private int lastProcessedEventId;

  void eventProcessed(int eventId) {
    this.lastProcessedEventId = eventId;
  }

  boolean duplicateEvent(int eventId) {
    // Ids up to and including the last handled one are duplicates; with 5 handled, 5 is rejected
    // and 6 passes.
    return eventId <= lastProcessedEventId;
  }

  static WorkingPageSiteMenuInbox create(SiteMenuId siteMenuId) {
    // -1 as the start value makes every id from 0 upward new until something is recorded.
    return new WorkingPageSiteMenuInbox(siteMenuId, -1);
  }

  private WorkingPageSiteMenuInbox(SiteMenuId siteMenuId, int lastProcessedEventId) {
    this.siteMenuId = siteMenuId;
    this.lastProcessedEventId = lastProcessedEventId;
  }
}
