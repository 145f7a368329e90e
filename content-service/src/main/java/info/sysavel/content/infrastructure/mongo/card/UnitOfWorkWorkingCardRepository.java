/*
 * Keeps working card aggregates as the aggregate part of the current unit of work's documents, so
 * changes made during a command are saved only when the unit of work commits.
 */
package info.sysavel.content.infrastructure.mongo.card;

import info.sysavel.content.domain.model.card.WorkingCard;
import info.sysavel.content.domain.model.card.WorkingCardId;
import info.sysavel.content.domain.model.card.WorkingCardRepository;
import info.sysavel.content.domain.model.page.WorkingPageId;
import info.sysavel.content.infrastructure.mongo.MongoUnitOfWork;

import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Repository;

@Repository
@RequiredArgsConstructor
public class UnitOfWorkWorkingCardRepository implements WorkingCardRepository {

    private final MongoWorkingCardRepository mongoWorkingCardRepository;

    @Override
    public void add(WorkingCard workingCard) {
        MongoUnitOfWork.current().add(workingCard.id().id(), MongoUnitOfWork.AGGREGATE, workingCard);
    }

    @Override
    public Optional<WorkingCard> findById(WorkingCardId workingCardId) {
        return MongoUnitOfWork.current().find(workingCardId.id(), MongoUnitOfWork.AGGREGATE);
    }

    @Override
    public void remove(WorkingCard workingCard) {
        MongoUnitOfWork.current().remove(workingCard.id().id(), MongoUnitOfWork.AGGREGATE);
    }

    @Override
    public boolean existsById(WorkingCardId workingCardId) {
        // Goes through the unit of work, so a card removed in this unit of work counts as absent
        // even while its document still exists in Mongo.
        return findById(workingCardId).isPresent();
    }

    @Override
    public Set<WorkingCard> findByWorkingPageId(WorkingPageId workingPageId) {
        // the stored cards of the page join this unit of work, which may hold more cards of the page
        MongoUnitOfWork.current().findAll(mongoWorkingCardRepository.findByWorkingPageId(workingPageId),
                MongoUnitOfWork.AGGREGATE);
        // Filters every card the unit of work holds. A card added in this unit of work but not yet
        // saved is found, and a removed card, being null, is skipped by findAll.
        return MongoUnitOfWork.current().<WorkingCard>findAll(MongoUnitOfWork.AGGREGATE).stream()
                .filter(workingCard -> workingCard.workingPageId().equals(workingPageId)).collect(Collectors.toSet());
    }
}
