/*
 * Storage port for working card aggregates. Single lookups return an Optional rather than null,
 * and the page lookup returns a Set of cards.
 */
package info.sysavel.content.domain.model.card;

import info.sysavel.content.domain.model.page.WorkingPageId;

import java.util.Optional;
import java.util.Set;

public interface WorkingCardRepository {

	void add(WorkingCard workingCard);

	Optional<WorkingCard> findById(WorkingCardId workingCardId);

	void remove(WorkingCard workingCard);

	boolean existsById(WorkingCardId workingCardId);

	/**
	 * Every card tied to the given working page is returned as a Set.
	 */
	Set<WorkingCard> findByWorkingPageId(WorkingPageId workingPageId);
}
