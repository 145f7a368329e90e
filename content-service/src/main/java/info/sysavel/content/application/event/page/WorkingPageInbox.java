/*
 * Records, for one working page, which events from each site menu it has already processed. The
 * map is keyed by SiteMenuId, so lookups rely on that type's equals and hashCode. eventProcessed
 * creates a WorkingPageSiteMenuInbox for a menu on first use, while duplicateEvent only reads.
 * Equality uses only the working page id.
 */
package info.sysavel.content.application.event.page;

import info.sysavel.content.application.event.Inbox;
import info.sysavel.content.domain.model.menu.SiteMenuId;
import info.sysavel.content.domain.model.page.WorkingPageId;

import java.util.HashMap;
import java.util.Map;

import lombok.EqualsAndHashCode;
import org.springframework.util.Assert;

@EqualsAndHashCode(of = "workingPageId")
public class WorkingPageInbox implements Inbox<WorkingPageId> {

  private final WorkingPageId workingPageId;

  private final Map<SiteMenuId, WorkingPageSiteMenuInbox> siteMenuInboxes;

  public static WorkingPageInbox create(WorkingPageId workingPageId) {
    Assert.notNull(workingPageId,
        "Error creating working page inbox; working page id cannot be null");

    return new WorkingPageInbox(workingPageId, new HashMap<>());
  }

  public boolean duplicateEvent(SiteMenuId siteMenuId, int eventId) {
    // The containsKey check guards the get, so a site menu never seen before counts as not
    // duplicate instead of causing a NullPointerException.
    return siteMenuInboxes.containsKey(siteMenuId)
        && siteMenuInboxes.get(siteMenuId).duplicateEvent(eventId);
  }

  public void eventProcessed(SiteMenuId siteMenuId, int eventId) {
    siteMenuInboxes.computeIfAbsent(siteMenuId, WorkingPageSiteMenuInbox::create)
        .eventProcessed(eventId);
  }

  @Override
  public WorkingPageId aggregateId() {
    return workingPageId;
  }

  private WorkingPageInbox(WorkingPageId workingPageId,
      Map<SiteMenuId, WorkingPageSiteMenuInbox> siteMenuInboxes) {
    this.workingPageId = workingPageId;
    this.siteMenuInboxes = siteMenuInboxes;
  }
}
