/*
 * Holds a seven-entry int table filled once in the static initializer, after PushBiUtil.e() has
 * run. Indices 3, 4, 2, 5, 6, 0 and 1 receive 1 through 7 in that order. For example, switchMap[0]
 * holds 6 and switchMap[3] holds 1.
 */
package unnamed;

final class PermissionInfo {
    // Maps ordinals to the case numbers used by switch statements.
    static final int[] switchMap;

    static {
        PushBiUtil.e();
        int[] map = new int[7];
        switchMap = map;
        try {
            map[3] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[4] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[5] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[6] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[0] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
