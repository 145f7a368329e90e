/*
 * Value object wrapping a single URL path segment string that must fully match the RFC 3986
 * segment pattern; construction fails otherwise, so every instance holds a matching segment.
 */
package info.sysavel.content.domain.model.menu;

import info.sysavel.content.domain.model.common.Rfc3986Patterns;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import org.springframework.util.Assert;

/**
 * <code>PathSegment</code> is validated according to RFC-3986.
 * 
 *
 */
@EqualsAndHashCode
@ToString
public final class PathSegment {

	@Getter
	private final String pathSegmentString;
	
	public PathSegment(String pathSegmentString) {
		super();
		Assert.notNull(pathSegmentString, "Error creating path segment; path segment string cannot be null");
		// matches() requires the whole string to fit the pattern, not just a prefix.
		Assert.isTrue(Rfc3986Patterns.PATH_SEGMENT_PATTERN.matcher(pathSegmentString).matches(), 
				this.getClass().getSimpleName() + ": invalid path segment string");
		this.pathSegmentString = pathSegmentString;
	}

}
