package ee.talrolor.smartid.tse.util;

import java.security.SecureRandom;

/**
 * Makes sure the platform's SecureRandom works before keys are made: a SHA1PRNG must be available
 * and must produce output. The old Android entropy fixes for API levels below 19 are not needed
 * on the levels the app runs on.
 */
public final class PRNGFixes {
    private PRNGFixes() {
    }

    public static void apply() {
        try {
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            random.nextBytes(new byte[16]);
        } catch (Exception e) {
            throw new SecurityException("Failed to get a working SHA1PRNG", e);
        }
    }
}
