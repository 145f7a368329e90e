/*
 * Records, for one site menu, which events from each working page it has already processed. The
 * map is keyed by WorkingPageId itself, so lookups rely on that type's equals and hashCode.
 * eventProcessed creates a page's SiteMenuWorkingPageInbox on first use, while duplicateEvent only
 * reads. Equality uses only the site menu id.
 */
package info.sysavel.content.application.event.menu;

import info.sysavel.content.application.event.Inbox;
import info.sysavel.content.domain.model.menu.SiteMenuId;
import info.sysavel.content.domain.model.page.WorkingPageId;

import java.util.HashMap;
import java.util.Map;

import lombok.EqualsAndHashCode;
import org.springframework.util.Assert;

@EqualsAndHashCode(of = "siteMenuId")
public class SiteMenuInbox implements Inbox<SiteMenuId> {

  private final SiteMenuId siteMenuId;

  private final Map<WorkingPageId, SiteMenuWorkingPageInbox> workingPageInboxes;

  public static SiteMenuInbox create(SiteMenuId siteMenuId) {
    Assert.notNull(siteMenuId, "Error creating site menu inbox; site menu id cannot be null");

    return new SiteMenuInbox(siteMenuId, new HashMap<>());
  }

  public boolean duplicateEvent(WorkingPageId workingPageId, int eventId) {
    // The containsKey check guards the get, so a page never seen before counts as not duplicate
    // instead of causing a NullPointerException.
    return workingPageInboxes.containsKey(workingPageId)
        && workingPageInboxes.get(workingPageId).duplicateEvent(eventId);
  }

  public void eventProcessed(WorkingPageId workingPageId, int eventId) {
    workingPageInboxes.computeIfAbsent(workingPageId, SiteMenuWorkingPageInbox::create).eventProcessed(eventId);
  }

  @Override
  public SiteMenuId aggregateId() {
    return siteMenuId;
  }

  private SiteMenuInbox(SiteMenuId siteMenuId,
      Map<WorkingPageId, SiteMenuWorkingPageInbox> workingPageInboxes) {
    this.siteMenuId = siteMenuId;
    this.workingPageInboxes = workingPageInboxes;
  }
}
