/*
 * Value object for a draft card's int id; two are equal when their numbers are equal.
 */
package info.sysavel.content.domain.model.card;

import lombok.Value;
import lombok.experimental.Accessors;

@Value
@Accessors(fluent = true)
public class DraftCardId {

	int id;
}
