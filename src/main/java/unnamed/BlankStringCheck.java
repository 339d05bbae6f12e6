/*
 * Tests whether a string is blank, treating null, empty and whitespace-only input the same.
 */
package unnamed;

import java.util.regex.Pattern;

public final class BlankStringCheck {
    private static final Pattern VARIABLES_REGEX = Pattern.compile("\\$\\{(.*?)\\}");

    public static boolean isBlank(String string) {
        return string == null || string.trim().isEmpty();
    }

  }
