/*
 * Contract for handing one stored site menu event, with its id, to a sender.
 */
package info.sysavel.content.application.event.menu;

public interface SiteMenuMessagePublisher {

  void send(SiteMenuStoredEvent storedEvent);
}
