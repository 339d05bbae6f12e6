/*
 * Static table filled once at class load, after PushBiUtil.allValues() is called.
 */
package unnamed;

// Switch lookup table indexed by ordinal.
final class SubscribeTask {
    static final int[] ordinalMap;

    static {
        PushBiUtil.allValues();
        // Seven slots, each given a distinct case number from 1 to 7: slot 3 gets 1, slot 4 gets
        // 2, and slot 1 gets 7. A slot that is never set would read as 0.
        ordinalMap = new int[7];
        try {
            ordinalMap[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[4] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            ordinalMap[5] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            ordinalMap[6] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            ordinalMap[0] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            ordinalMap[1] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}
