/*
 * Contract for handing one stored working page event, with its id, to a sender.
 */
package info.sysavel.content.application.event.page;

public interface WorkingPageMessagePublisher {

  void send(WorkingPageStoredEvent storedEvent);
}
