package info.sysavel.content.domain.model.common;

import java.util.regex.Pattern;

/**
 * Patterns of RFC-3986 (URI generic syntax).
 */
public final class Rfc3986Patterns {

	// pchar = unreserved / pct-encoded / sub-delims / ":" / "@"
	private static final String PCHAR = "(?:[A-Za-z0-9\\-._~!$&'()*+,;=:@]|%[0-9A-Fa-f]{2})";

	/** segment = *pchar */
	public static final Pattern PATH_SEGMENT_PATTERN = Pattern.compile(PCHAR + "*");

	/** fragment = *( pchar / "/" / "?" ) */
	public static final Pattern FRAGMENT_PATTERN = Pattern.compile("(?:" + PCHAR + "|[/?])*");

	/**
	 * No instances; the class only holds patterns. Both patterns also match the empty string.
	 */
	private Rfc3986Patterns() {
	}

}
