/*
 * Remembers, for one working page, the last event id it handled, so repeated deliveries of already
 * handled events can be spotted and skipped.
 */
package info.sysavel.content.application.event.menu;

import info.sysavel.content.domain.model.page.WorkingPageId;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode(of = "workingPageId")
public class SiteMenuWorkingPageInbox {

  private final WorkingPageId workingPageId;

  private int lastProcessedEventId;

  void eventProcessed(int eventId) {
    this.lastProcessedEventId = eventId;
  }

  boolean duplicateEvent(int eventId) {
    // Any id at or below the last handled one counts as seen; after handling 3, ids 2 and 3 are
    // duplicates and 4 is new.
    return eventId <= lastProcessedEventId;
  }

  static SiteMenuWorkingPageInbox create(WorkingPageId workingPageId) {
    // Starting at -1 means no id of 0 or more is a duplicate before the first eventProcessed call.
    return new SiteMenuWorkingPageInbox(workingPageId, -1);
  }

  private SiteMenuWorkingPageInbox(WorkingPageId workingPageId, int lastProcessedEventId) {
    this.workingPageId = workingPageId;
    this.lastProcessedEventId = lastProcessedEventId;
  }
}
