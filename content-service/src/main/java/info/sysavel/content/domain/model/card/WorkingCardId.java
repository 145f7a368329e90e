/*
 * Value object for a working card's string id that also serves as an aggregate id; equality
 * compares the id strings.
 */
package info.sysavel.content.domain.model.card;

import info.sysavel.content.domain.model.common.AggregateId;

import lombok.Value;
import lombok.experimental.Accessors;

@Value
@Accessors(fluent = true)
public class WorkingCardId implements AggregateId {

	String id;
}
