/*
 * Value identifier of a working page; two are equal when their string ids match.
 */
package info.sysavel.content.domain.model.page;

import info.sysavel.content.domain.model.common.AggregateId;

import lombok.Value;
import lombok.experimental.Accessors;

@Value
@Accessors(fluent = true)
public class WorkingPageId implements AggregateId
{
    String id;
}
