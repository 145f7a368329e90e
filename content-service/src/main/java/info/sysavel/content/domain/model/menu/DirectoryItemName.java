package info.sysavel.content.domain.model.menu;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import org.springframework.util.Assert;

/**
 * <code>DirectoryItemName</code> names a directory or a page of the site menu.
 */
@EqualsAndHashCode
@ToString
public final class DirectoryItemName {

	@Getter
	private final String nameString;

	public DirectoryItemName(String nameString) {
		super();
		// Only null is rejected; an empty or blank name string is accepted.
		Assert.notNull(nameString, "Error creating directory item name; name string cannot be null");
		this.nameString = nameString;
	}

}
