/*
 * Value object for a URI fragment string that is checked once at construction and afterwards
 * compared by its text.
 */
package info.sysavel.content.domain.model.page;

import info.sysavel.content.domain.model.common.Rfc3986Patterns;

import org.springframework.util.Assert;

public final class Fragment {

    private final String fragmentString;

    /**
     * Rejects null first, then requires the whole string to match
     * Rfc3986Patterns.FRAGMENT_PATTERN, since matches() fails on a partial match. Either failure
     * throws IllegalArgumentException, and no instance is made.
     */
    public Fragment(String fragmentString) {
        Assert.notNull(fragmentString,
                "Error creating fragment; fragment string cannot be null");
        Assert.isTrue(
                Rfc3986Patterns.FRAGMENT_PATTERN.matcher(fragmentString)
                        .matches(),
                getClass().getSimpleName() + ": invalid fragment string");

        this.fragmentString = fragmentString;
    }

    public String fragmentString() {
        return fragmentString;
    }

    @Override
    public String toString() {
        return "Fragment(fragmentString=" + this.fragmentString() + ")";
    }

    /**
     * Equality is plain string equality, so two fragments with the same text are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Fragment)) return false;
        final Fragment other = (Fragment) o;
        final Object this$fragmentString = this.fragmentString;
        final Object other$fragmentString = other.fragmentString;
        if (this$fragmentString == null ? other$fragmentString != null : !this$fragmentString.equals(other$fragmentString)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $fragmentString = this.fragmentString;
        result = result * PRIME + ($fragmentString == null ? 43 : $fragmentString.hashCode());
        return result;
    }
}
