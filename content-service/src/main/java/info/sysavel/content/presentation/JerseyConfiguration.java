package info.sysavel.content.presentation;

import org.glassfish.jersey.server.ResourceConfig;
import org.springframework.stereotype.Component;

/**
 * Serves the API services (the interfaces of the presentation module) and maps broken rules to 400.
 */
@Component
public class JerseyConfiguration extends ResourceConfig {

    /**
     * Only the classes registered here are served, so a new API service or exception mapper needs
     * its own register line.
     */
    public JerseyConfiguration() {
        register(SiteMenuCommandApiService.class);
        register(SiteMenuQueryApiService.class);
        register(WorkingPageCommandApiService.class);
        register(WorkingPageQueryApiService.class);
        register(WorkingCardCommandApiService.class);
        register(WorkingCardQueryApiService.class);
        register(IllegalArgumentExceptionMapper.class);
    }
}
