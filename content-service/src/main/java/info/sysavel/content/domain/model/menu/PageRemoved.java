/*
 * Event recording that a working page was removed from a site menu, carrying the menu and page ids
 * and its creation time, built only through the package-private factory.
 */
package info.sysavel.content.domain.model.menu;

import info.sysavel.content.domain.model.page.WorkingPageId;

import java.time.Instant;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import org.springframework.util.Assert;

/**
 * <code>PageRemoved</code> emits event for a <code>Page</code> being removed.
 * <p/>
 * Subscribe to <code>PageRemoved</code> through the <code>DomainEventPublisher</code> to handle.
 * 
 * @see DomainEvent
 * @see DomainEventPublisher
 * 
 */
@EqualsAndHashCode
@ToString
public final class PageRemoved implements SiteMenuDomainEvent {
	
	@Getter
	private final SiteMenuId siteMenuId;
	@Getter
	private final WorkingPageId workingPageId;
	@Getter
	private final Instant occurredOn;
	
	/**
	 * @hidden
	 */
	static PageRemoved create(final SiteMenuId siteMenuId, final WorkingPageId workingPageId) {
		// Both ids are required; a null one throws IllegalArgumentException from Spring's Assert.
		Assert.notNull(siteMenuId, PageRemoved.class.getSimpleName() + ": site menu id cannot be null");
		Assert.notNull(workingPageId, PageRemoved.class.getSimpleName() + ": working page id cannot be null");
		
		// The timestamp comes from Instant.now() here, and because occurredOn is part of equality,
		// two events for the same page built at different instants compare unequal.
		return new PageRemoved(siteMenuId, workingPageId, Instant.now());
	}

	private PageRemoved(final SiteMenuId siteMenuId, final WorkingPageId workingPageId, final Instant occurredOn) {
		super();
		this.siteMenuId = siteMenuId;
		this.workingPageId = workingPageId;
		this.occurredOn = occurredOn;
	}
	
}
