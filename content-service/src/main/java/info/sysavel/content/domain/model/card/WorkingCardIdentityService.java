/*
 * Port that yields a fresh working card id on each call to generate.
 */
package info.sysavel.content.domain.model.card;

public interface WorkingCardIdentityService {

	WorkingCardId generate();
}
