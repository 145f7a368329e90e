package info.sysavel.content.domain.model.card;

import info.sysavel.content.domain.model.page.WorkingPageId;

import java.util.Optional;
import java.util.Set;

public abstract interface WorkingCardRepository {

	public abstract void add(WorkingCard workingCard);

	public abstract Optional<WorkingCard> findById(WorkingCardId workingCardId);

	public abstract void remove(WorkingCard workingCard);

	public abstract boolean existsById(WorkingCardId workingCardId);

	public abstract Set<WorkingCard> findByWorkingPageId(WorkingPageId workingPageId);
}
