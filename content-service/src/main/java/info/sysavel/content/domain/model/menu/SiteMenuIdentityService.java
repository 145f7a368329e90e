/*
 * Spring service that supplies site menu ids; its one method always returns the same fixed menu
 * id.
 */
package info.sysavel.content.domain.model.menu;

import org.springframework.stereotype.Service;

/**
 * Provide site menu identities.
 * 
 * @see SiteMenuId
 */
@Service
public class SiteMenuIdentityService {

	private static final String SYSAVEL_INFO_MENU_ID = "sysavel-info";
	
	public SiteMenuId sysavelInfoId() {
		return new SiteMenuId(SYSAVEL_INFO_MENU_ID);
	}
	
}
