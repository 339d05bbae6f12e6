/*
 * Fills a seven-slot lookup table of case numbers after calling PushBiUtil.e(): index 3 maps to 1,
 * 4 to 2, 2 to 3, 5 to 4, 6 to 5, 0 to 6 and 1 to 7, so no slot keeps the default 0.
 */
package unnamed;

final class getScopeUri {
    static final int[] SWITCH_MAP;

    static {
        PushBiUtil.e();
        SWITCH_MAP = new int[7];
        try {
            SWITCH_MAP[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[5] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[6] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[0] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
