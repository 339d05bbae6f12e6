/*
 * Holds a seven-slot int table that is filled once at class load, right after PushBiUtil.values()
 * forces that enum to initialize.
 */
package unnamed;

final class CommonConstantLocalPermission {
    // Maps enum ordinals to switch case indices.
    static final int[] ORDINAL_MAP;

    static {
        PushBiUtil.values();
        ORDINAL_MAP = new int[7];
        try {
            // Worked values: ordinal 3 maps to 1, 4 to 2, 2 to 3, 5 to 4, 6 to 5, 0 to 6 and 1 to
            // 7, so each slot 0 to 6 gets a distinct value from 1 to 7 and no slot keeps 0.
            ORDINAL_MAP[3] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ORDINAL_MAP[4] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ORDINAL_MAP[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ORDINAL_MAP[5] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ORDINAL_MAP[6] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ORDINAL_MAP[0] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ORDINAL_MAP[1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
