package ee.talrolor.tse.v11.internal.util;

import java.util.Locale;
import java.util.UUID;

public final class Util {
    private Util() {
    }

    /** True when search occurs in text, case ignored (English rules); false for empty text or search. */
    public static boolean containsIgnoreCase(String text, String search) {
        if (text == null || text.isEmpty() || search == null || search.isEmpty()) {
            return false;
        }
        return text.toLowerCase(Locale.ENGLISH).contains(search.toLowerCase(Locale.ENGLISH));
    }

    /** A new id that ties together the log lines of one key-state operation. */
    public static String newTraceId() {
        return UUID.randomUUID().toString();
    }
}
