package info.sysavel.content.domain.model.common;

import java.time.Instant;

/**
 * Entities emit domain events for significant business lifecycle activities.
 * 
 * @see DomainEventPublisher
 * @see DomainEventSubscriber
 * 
 *
 */
public interface DomainEvent {

	/**
	 * Provide an <code>Instant</code> of when the domain event occurred.
	 * 
	 * @return <code>Instant</code>
	 */
	Instant occurredOn();
	
}
