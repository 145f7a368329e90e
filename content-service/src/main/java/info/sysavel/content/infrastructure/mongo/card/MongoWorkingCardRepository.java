/*
 * Spring Data derives both queries from their method names and runs them against the workingCard
 * collection through MongoWorkingCard.
 */
package info.sysavel.content.infrastructure.mongo.card;

import info.sysavel.content.application.event.card.WorkingCardStoredEvent;
import info.sysavel.content.domain.model.page.WorkingPageId;

import java.util.List;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface MongoWorkingCardRepository extends MongoRepository<MongoWorkingCard, String> {

    /**
     * Matches documents whose eventQueue is not equal to the given list, so passing an empty list
     * selects cards that still hold queued events.
     */
    List<MongoWorkingCard> findByEventQueueNot(List<WorkingCardStoredEvent> queue);

    /**
     * Equality match on the stored workingPageId value.
     */
    List<MongoWorkingCard> findByWorkingPageId(WorkingPageId workingPageId);
}
