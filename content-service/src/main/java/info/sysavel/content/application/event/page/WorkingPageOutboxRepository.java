/*
 * Persistence contract for working page outboxes keyed by working page id;
 * findByEventQueueNotEmpty lets a sender find every outbox with events still queued.
 */
package info.sysavel.content.application.event.page;

import info.sysavel.content.domain.model.page.WorkingPageId;

import java.util.Collection;
import java.util.Optional;

public interface WorkingPageOutboxRepository {

  Optional<WorkingPageOutbox> findByWorkingPageId(WorkingPageId workingPageId);

  void add(WorkingPageOutbox workingPageOutbox);

  Collection<WorkingPageOutbox> findByEventQueueNotEmpty();

  void remove(WorkingPageOutbox workingPageOutbox);
}
