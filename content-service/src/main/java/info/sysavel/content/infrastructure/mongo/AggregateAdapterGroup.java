/*
 * Bundles everything the Mongo layer needs for one aggregate type into one immutable value: its
 * class descriptors, its aggregate adapter, its document adapter and the repository of its
 * documents. @Value makes the fields final and generates the constructor, and the fluent accessors
 * drop the get prefix.
 */
package info.sysavel.content.infrastructure.mongo;

import info.sysavel.content.application.event.Inbox;
import info.sysavel.content.application.event.Outbox;
import info.sysavel.content.domain.model.common.Aggregate;
import info.sysavel.content.domain.model.common.AggregateId;

import lombok.Value;
import lombok.experimental.Accessors;
import org.springframework.data.mongodb.repository.MongoRepository;

@Value
@Accessors(fluent = true)
class AggregateAdapterGroup<
        ID extends AggregateId,
        A extends Aggregate<ID>,
        O extends Outbox<ID>,
        I extends Inbox<ID>,
        D extends Document> {
    
    private final AggregateTypeGroup<ID, A, O, I, D> aggregateTypeGroup;
    private final AggregateAdapter<ID, A, O, I, D> aggregateAdapter;
    private final MongoDocumentAdapter<D, ID, A, O, I> documentAdapter;
    private final MongoRepository<D, String> documentRepository;
}
