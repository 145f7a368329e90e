package info.sysavel.content.domain.model.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Hold a reference to subscribers.
 * 
 * Publish domain events dynamically to subscribers using <code>subscribedToEventType()</code> and 
 * <code>handleEvent()</code> of the domain event subscriber.
 * 
 *
 */
public class DomainEventPublisher {

	/**
	 * One publisher per thread, so subscribers registered on one thread never see events published
	 * on another, and reset() clears only the current thread's list.
	 */
	private static final ThreadLocal<DomainEventPublisher> INSTANCE = ThreadLocal.withInitial(DomainEventPublisher::new);
	
	private boolean publishing;
	
	@SuppressWarnings("rawtypes")
	private final List<DomainEventSubscriber> subscribers;

	/**
	 * Return the thread local instance on the <code>DomainEventPublisher</code>.
	 * 
	 * @return <code>DomainEventPublisher</code> (thread local instance)
	 */
	public static DomainEventPublisher instance() {
		return INSTANCE.get();
	}
	
	/**
	 * Subscribe a <code>DomainEventSubscriber</code> to the event publisher.
	 * 
	 * @param aSubscriber
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void subscribe(final DomainEventSubscriber aSubscriber) {
		// While handlers are running, subscribe, reset and nested publish calls are silently
		// ignored, so an event raised inside a handler is dropped.
		if (!this.publishing) {
			this.subscribers.add(aSubscriber);
		}
	}

	/**
	 * For all subscribers, determine if the current <code>DomainEvent</code> matches and if so 
	 * handle the event.
	 * 
	 * @param aDomainEvent
	 */
	@SuppressWarnings("unchecked")
	public void publish(final DomainEvent aDomainEvent) {
		if (!this.publishing && !this.subscribers.isEmpty()) {
			try {
				this.publishing = true;
				this.subscribers.forEach(subscriber -> {
					// Matching uses isAssignableFrom, so a subscriber to a supertype such as
					// SiteMenuDomainEvent receives every subtype.
					if (subscriber.subscribedToEventType().isAssignableFrom(aDomainEvent.getClass())) {
						subscriber.handleEvent(aDomainEvent);
					}
				});
			} finally {
				// Cleared in finally so a throwing handler does not leave the publisher blocked.
				this.publishing = false;
			}
		}
	}
	
	/**
	 * Clear the publisher of all subscribers.
	 */
	public void reset() {
		if (!this.publishing) {
			this.subscribers.clear();
		}
	}

	private DomainEventPublisher() {
		super();
		this.subscribers = new ArrayList<>();
	}
	
}
