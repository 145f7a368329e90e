/*
 * Makes each working card id from a random (version 4) UUID string, without consulting Mongo or
 * the unit of work.
 */
package info.sysavel.content.infrastructure.mongo.card;

import info.sysavel.content.domain.model.card.WorkingCardId;
import info.sysavel.content.domain.model.card.WorkingCardIdentityService;

import java.util.UUID;

import org.springframework.stereotype.Service;

@Service
public class UuidWorkingCardIdentityService implements WorkingCardIdentityService {

    @Override
    public WorkingCardId generate() {
        return new WorkingCardId(UUID.randomUUID().toString());
    }
}
