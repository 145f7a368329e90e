/*
 * Contract for storing, finding and deleting working page inbox records keyed by working page id;
 * a lookup may return empty.
 */
package info.sysavel.content.application.event.page;

import info.sysavel.content.domain.model.page.WorkingPageId;

import java.util.Optional;

public interface WorkingPageInboxRepository {

  Optional<WorkingPageInbox> findByWorkingPageId(WorkingPageId workingPageId);

  void add(WorkingPageInbox workingPageInbox);

  void remove(WorkingPageInbox workingPageInbox);
}
