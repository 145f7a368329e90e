package info.sysavel.content.domain.model.card;

public abstract interface WorkingCardIdentityService {

	public abstract WorkingCardId generate();
}
