/*
 * Spring Data derives the query from its method name and runs it against the workingPage
 * collection.
 */
package info.sysavel.content.infrastructure.mongo.page;

import info.sysavel.content.application.event.page.WorkingPageStoredEvent;

import java.util.List;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface MongoWorkingPageRepository extends MongoRepository<MongoWorkingPage, String> {

    /**
     * Returns pages whose eventQueue is not equal to the given list; passing an empty list returns
     * every page with queued events.
     */
    List<MongoWorkingPage> findByEventQueueNot(List<WorkingPageStoredEvent> emptyList);
}
