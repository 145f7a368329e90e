/*
 * Records the runtime Class objects of an aggregate's id, aggregate, outbox, inbox and document
 * types. The shared type parameters keep these five classes consistent with each other. Instances
 * are immutable, with fluent accessors that have no get prefix.
 */
package info.sysavel.content.infrastructure.mongo;

import info.sysavel.content.application.event.Inbox;
import info.sysavel.content.application.event.Outbox;
import info.sysavel.content.domain.model.common.Aggregate;
import info.sysavel.content.domain.model.common.AggregateId;

import lombok.Value;
import lombok.experimental.Accessors;

@Value
@Accessors(fluent = true)
public final class AggregateTypeGroup<
        ID extends AggregateId,
        A extends Aggregate<ID>,
        O extends Outbox<ID>,
        I extends Inbox<ID>,
        D extends Document> {

    private final Class<ID> aggregateIdType;
    private final Class<A> aggregateType;
    private final Class<O> outboxType;
    private final Class<I> inboxType;
    private final Class<D> documentType;
}
