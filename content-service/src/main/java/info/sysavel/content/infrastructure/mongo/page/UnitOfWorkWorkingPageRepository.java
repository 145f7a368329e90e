/*
 * Stores, loads and removes working pages as the AGGREGATE part of the current unit of work, keyed
 * by the page id string. Removing a page removes only that part, so the outbox and inbox stored
 * under the same id stay readable.
 */
package info.sysavel.content.infrastructure.mongo.page;

import static info.sysavel.content.infrastructure.mongo.MongoUnitOfWork.AGGREGATE;

import info.sysavel.content.domain.model.page.WorkingPage;
import info.sysavel.content.domain.model.page.WorkingPageId;
import info.sysavel.content.domain.model.page.WorkingPageRepository;
import info.sysavel.content.infrastructure.mongo.MongoUnitOfWork;

import java.util.Optional;

import org.springframework.stereotype.Repository;

@Repository
public class UnitOfWorkWorkingPageRepository implements WorkingPageRepository {

    @Override
    public void add(WorkingPage workingPage) {
        MongoUnitOfWork.current().add(workingPage.id().id(), AGGREGATE, workingPage);
    }

    @Override
    public Optional<WorkingPage> findById(WorkingPageId workingPageId) {
        return MongoUnitOfWork.current().find(workingPageId.id(), AGGREGATE);
    }

    @Override
    public void remove(WorkingPage workingPage) {
        MongoUnitOfWork.current().remove(workingPage.id().id(), AGGREGATE);
    }

    @Override
    public boolean existsById(WorkingPageId workingPageId) {
        // This answers from the unit of work through findById, not through a separate stored
        // count, so it sees the same state findById sees.
        return findById(workingPageId).isPresent();
    }
}
