package info.sysavel.content.domain.model.common;

/**
 * Handles a specific type of <code>DomainEvent</code>.
 * 
 * @see DomainEvent
 * 
 * @param <T> is the specific <code>DomainEvent</code> this <code>DomainEventSubscriber</code> handles
 */
public interface DomainEventSubscriber<T extends DomainEvent> {

	/**
	 * Handle the <code>DomainEvent</code>.
	 * 
	 * @param event
	 */
	void handleEvent(final T event);
	
	/**
	 * Return the concrete <code>DomainEvent</code> this <code>DomainEventSubscriber</code> is handling.
	 * 
	 * @return <code>T</code>
	 */
	Class<T> subscribedToEventType();
	
}
