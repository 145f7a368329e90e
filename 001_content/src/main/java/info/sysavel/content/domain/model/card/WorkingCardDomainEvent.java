package info.sysavel.content.domain.model.card;

import info.sysavel.content.domain.model.common.DomainEvent;

public abstract interface WorkingCardDomainEvent extends DomainEvent {

	public abstract WorkingCardId workingCardId();
}
