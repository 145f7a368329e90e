/*
 * Marks an outbox that belongs to exactly one aggregate, identified by aggregateId.
 */
package info.sysavel.content.application.event;

import info.sysavel.content.domain.model.common.AggregateId;

public interface Outbox<ID extends AggregateId> {

    ID aggregateId();
}
