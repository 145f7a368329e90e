package info.sysavel.content.domain.model.common;

/**
 * Aggregate identifiers extend <code>AggregateId</code>.
 * 
 * @see Aggregate
 *
 */
public interface AggregateId {

}
