package info.sysavel.content.domain.model.menu;

import java.util.Optional;

/**
 * <code>SiteMenuRepository</code> sets up data access for {@link SiteMenu} aggregate root.
 * 
 * @see SiteMenu
 * 
 */
public interface SiteMenuRepository {
	
	/**
	 * Add a new {@link SiteMenu}.
	 * 
	 * @param siteMenu
	 */
	void add(SiteMenu siteMenu);
		
	/**
	 * Attempt to find a {@link SiteMenu} based on the <code>SiteMenuId</code>.
	 * 
	 * @param siteMenuId
	 * 
	 * @return {@link Optional} of {@link SiteMenu}
	 */
	Optional<SiteMenu> findById(SiteMenuId siteMenuId);
		
	
	/**
	 * Remove a {@link SiteMenu}.
	 * 
	 * @param siteMenu
	 */
	void remove(SiteMenu siteMenu);
	
}
