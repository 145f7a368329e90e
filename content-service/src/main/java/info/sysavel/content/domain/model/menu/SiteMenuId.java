/*
 * Value identifier of a site menu, equal and hashed by its string id.
 */
package info.sysavel.content.domain.model.menu;

import info.sysavel.content.domain.model.common.AggregateId;

import lombok.Value;
import lombok.experimental.Accessors;

@Value
@Accessors(fluent = true)
public class SiteMenuId implements AggregateId {

	String id;
}
