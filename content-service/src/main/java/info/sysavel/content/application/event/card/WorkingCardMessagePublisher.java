/*
 * Port through which a stored working card event, with its id, is sent out.
 */
package info.sysavel.content.application.event.card;

public interface WorkingCardMessagePublisher {

    void send(WorkingCardStoredEvent event);
}
