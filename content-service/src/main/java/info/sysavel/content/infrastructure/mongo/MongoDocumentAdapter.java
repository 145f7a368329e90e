package info.sysavel.content.infrastructure.mongo;

import info.sysavel.content.application.event.Inbox;
import info.sysavel.content.application.event.Outbox;
import info.sysavel.content.domain.model.common.Aggregate;
import info.sysavel.content.domain.model.common.AggregateId;

/**
 * Writes an aggregate, its outbox and its inbox into one Mongo document.
 */
public interface MongoDocumentAdapter<
        D extends Document,
        ID extends AggregateId,
        A extends Aggregate<ID>,
        O extends Outbox<ID>,
        I extends Inbox<ID>> {

    /**
     * Any part may be null, but MongoUnitOfWork never calls this with all three null; it deletes
     * that document instead.
     */
    D document(A aggregate, O outbox, I inbox);
}
