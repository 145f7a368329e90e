/*
 * Event recording that a working page was added to a site menu under a given directory item name,
 * stamped with the time it was created. The static factory checks all inputs and is
 * package-private, so only code in the menu package can raise it.
 */
package info.sysavel.content.domain.model.menu;

import info.sysavel.content.domain.model.page.WorkingPageId;

import java.time.Instant;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import org.springframework.util.Assert;

/**
 * <code>PageAdded</code> emits an event for a <code>Page</code> being added.
 * <p/>
 * Subscribe to <code>PageAdded</code> through the <code>DomainEventPublisher</code> to handle.
 * 
 * @see DomainEvent
 * @see DomainEventPublisher
 * 
 */
@EqualsAndHashCode
@ToString
public final class PageAdded implements SiteMenuDomainEvent {
	
	@Getter
	private final SiteMenuId siteMenuId;
	@Getter
	private final WorkingPageId workingPageId;
	@Getter
	private final DirectoryItemName name;
	@Getter
	private final Instant occurredOn;
	
	
	/**
	 * @hidden
	 */
	static PageAdded create(final SiteMenuId siteMenuId, final WorkingPageId workingPageId, 
			final DirectoryItemName name) {	
		// All three values must be non-null; a null fails with IllegalArgumentException before any
		// event exists.
		Assert.notNull(siteMenuId, PageAdded.class.getSimpleName() + ": site menu id cannot be null");
		Assert.notNull(workingPageId, PageAdded.class.getSimpleName() + ": working page id cannot be null");
		Assert.notNull(name, PageAdded.class.getSimpleName() + ": name cannot be null");

		// occurredOn is the current instant when create runs, not a value supplied by the caller.
		return new PageAdded(siteMenuId, workingPageId, name, Instant.now());
	}

	private PageAdded(final SiteMenuId siteMenuId, final WorkingPageId workingPageId, 
			final DirectoryItemName name, final Instant occurredOn) {
		super();
		this.siteMenuId = siteMenuId;
		this.workingPageId = workingPageId;
		this.name = name;
		this.occurredOn = occurredOn;
	}
	
}
