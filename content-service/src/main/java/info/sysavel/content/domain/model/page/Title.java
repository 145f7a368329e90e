/*
 * Immutable, non-null page title string with value equality; an empty string passes, since the
 * constructor rejects only null.
 */
package info.sysavel.content.domain.model.page;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import static org.springframework.util.Assert.notNull;

@EqualsAndHashCode
@ToString
public final class Title
{
    private final @Getter String titleString;

    public Title(String titleString)
    {
        notNull(titleString, "Error creating title; title string cannot be null");
        this.titleString = titleString;
    }
}
