/*
 * Value identifier of a draft, equal when the int ids match.
 */
package info.sysavel.content.domain.model.page;

import lombok.Value;
import lombok.experimental.Accessors;

@Value
@Accessors(fluent = true)
public class DraftId
{
    int id;
}
