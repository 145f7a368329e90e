/*
 * Event recording that a directory was removed from a site menu, carrying the menu id, the working
 * pages removed with it and the time the event was built.
 */
package info.sysavel.content.domain.model.menu;

import info.sysavel.content.domain.model.page.WorkingPageId;

import java.time.Instant;
import java.util.HashSet;
import java.util.Set;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import org.springframework.util.Assert;

/**
 * <code>DirectoryRemoved</code> emits event for a <code>Directory</code> being removed.
 * <p/>
 * Subscribe to <code>DirectoryRemoved</code> through the <code>DomainEventPublisher</code> to handle.
 * 
 * @see DomainEvent
 * @see DomainEventPublisher
 * 
 *
 */
@EqualsAndHashCode
@ToString
public final class DirectoryRemoved implements SiteMenuDomainEvent {
	
	@Getter
	private final SiteMenuId siteMenuId;
	/**
	 * Copied on the way in and again on every read, so neither the creator's set nor a reader's
	 * copy can change the event's contents.
	 */
	private final Set<WorkingPageId> pagesRemoved;
	@Getter
	private final Instant occurredOn;
	
	
	/**
	 * @hidden
	 */
	static DirectoryRemoved create(final SiteMenuId siteMenuId, final Set<WorkingPageId> pagesRemoved) {
		Assert.notNull(siteMenuId, DirectoryRemoved.class.getSimpleName() + ": site menu id cannot be null");
		Assert.notNull(pagesRemoved, DirectoryRemoved.class.getSimpleName() + ": pages removed cannot be null");
		
		// The timestamp is taken here, so occurredOn is the moment the event object was built; an
		// empty set of pages is accepted.
		return new DirectoryRemoved(siteMenuId, new HashSet<>(pagesRemoved), Instant.now());
	}
	

	public Set<WorkingPageId> pagesRemoved() {
		return new HashSet<>(this.pagesRemoved);
	}

	private DirectoryRemoved(final SiteMenuId siteMenuId, final Set<WorkingPageId> pagesRemoved, 
			final Instant occurredOn) {
		super();
		this.siteMenuId = siteMenuId;
		this.pagesRemoved = pagesRemoved;
		this.occurredOn = occurredOn;
	}
	
}
