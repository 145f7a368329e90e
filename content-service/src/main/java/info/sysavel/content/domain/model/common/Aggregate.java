package info.sysavel.content.domain.model.common;

/**
 * An <code>Aggregate</code> identifies itself using the supertype's <code>id()</code> method.
 * 
 * @see AggregateId
 *
 * @param <ID> specializing <code>AggregateId</code>
 */
public interface Aggregate<ID extends AggregateId> {

	/**
	 * Retrieve the aggregate id of the <code>Aggregate</code>.
	 * 
	 * @return <code>AggregateId</code>
	 */
	ID id();
	
}
