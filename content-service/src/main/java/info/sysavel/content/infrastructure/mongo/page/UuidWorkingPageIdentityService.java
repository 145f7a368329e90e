/*
 * Gives each new working page a random version 4 UUID string as its id, so an id can be made
 * without asking the database.
 */
package info.sysavel.content.infrastructure.mongo.page;

import info.sysavel.content.domain.model.page.WorkingPageId;
import info.sysavel.content.domain.model.page.WorkingPageIdentityService;

import java.util.UUID;

import org.springframework.stereotype.Service;

@Service
public class UuidWorkingPageIdentityService implements WorkingPageIdentityService {

    @Override
    public WorkingPageId generate() {
        return new WorkingPageId(UUID.randomUUID().toString());
    }
}
