/*
 * Domain event tied to one site menu through its id.
 */
package info.sysavel.content.domain.model.menu;

import info.sysavel.content.domain.model.common.DomainEvent;

/**
 * @hidden
 */
public interface SiteMenuDomainEvent extends DomainEvent {
	
	SiteMenuId siteMenuId();

}
