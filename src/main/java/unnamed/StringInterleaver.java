/*
 * Merges two strings character by character, starting with the first. The first string must be as
 * long as the second or exactly one longer. For example, "abc" and "12" give "a1b2c", and "ab" and
 * "12" give "a1b2".
 */
package unnamed;

/**
 * Interleaves strings.
 */
public final class StringInterleaver {

	/* Package private */ static String interleave(String firstString, String secondString) {
		// Rejects a first string that is shorter, or more than one longer; for example "a" with
		// "12" throws IllegalArgumentException.
		if (firstString.length() - secondString.length() < 0 || firstString.length() - secondString.length() > 1) {
			throw new IllegalArgumentException("Invalid input received");
		}

		StringBuilder builder = new StringBuilder(firstString.length() + secondString.length());

		for (int i = 0; i < firstString.length(); i++) {
			builder.append(firstString.charAt(i));
			if (secondString.length() > i) {
				builder.append(secondString.charAt(i));
			}
		}

		return builder.toString();
	}
}
