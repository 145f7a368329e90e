/*
 * Value object for a directory's int id; two are equal when their numbers are equal.
 */
package info.sysavel.content.domain.model.menu;

import lombok.Value;
import lombok.experimental.Accessors;

@Value
@Accessors(fluent = true)
public class DirectoryId {

	int id;
}
