/*
 * Common contract for working card events, so each one exposes the card it concerns.
 */
package info.sysavel.content.domain.model.card;

import info.sysavel.content.domain.model.common.DomainEvent;

public interface WorkingCardDomainEvent extends DomainEvent {

	WorkingCardId workingCardId();
}
