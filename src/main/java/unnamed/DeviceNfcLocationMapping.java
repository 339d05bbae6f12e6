/*
 * Builds, once at class initialization, an int table that maps each listed DeviceNFCLocation
 * constant, by ordinal, to a case number from 1 to 13. Code that switches on a location reads the
 * table at that ordinal, so BACK_TOP_MIDDLE yields 2 and BACK_MIDDLE yields 13.
 */
package unnamed;

// Ordinal lookup table used by switches over DeviceNFCLocation.
public abstract class DeviceNfcLocationMapping
{
    public static final int[] $SwitchMap$com$readid$core$results$DeviceNFCLocation;

    static {
        // Sized from values() at run time, so any constant not listed keeps the default slot value
        // 0.
        final int[] table = new int[com.pelmelin.core.results.DeviceNFCLocation.values().length];
        // Each store is wrapped in its own NoSuchFieldError catch: if a constant is absent at run
        // time, only its slot stays 0 and the remaining entries and class initialization still go
        // ahead.
        try {
            table[com.pelmelin.core.results.DeviceNFCLocation.BACK_TOP_LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            table[com.pelmelin.core.results.DeviceNFCLocation.BACK_TOP_MIDDLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            table[com.pelmelin.core.results.DeviceNFCLocation.BACK_TOP_RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            table[com.pelmelin.core.results.DeviceNFCLocation.FRONT_TOP_LEFT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            table[com.pelmelin.core.results.DeviceNFCLocation.BACK_ABOVE_MIDDLE_LEFT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            table[com.pelmelin.core.results.DeviceNFCLocation.BACK_ABOVE_MIDDLE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            table[com.pelmelin.core.results.DeviceNFCLocation.BACK_ABOVE_MIDDLE_RIGHT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            table[com.pelmelin.core.results.DeviceNFCLocation.BACK_MIDDLE_LEFT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            table[com.pelmelin.core.results.DeviceNFCLocation.BACK_MIDDLE_RIGHT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            table[com.pelmelin.core.results.DeviceNFCLocation.BACK_BOTTOM_LEFT.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            table[com.pelmelin.core.results.DeviceNFCLocation.BACK_BOTTOM_MIDDLE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            table[com.pelmelin.core.results.DeviceNFCLocation.BACK_BOTTOM_RIGHT.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            table[com.pelmelin.core.results.DeviceNFCLocation.BACK_MIDDLE.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        // Published only after every slot is filled, so readers see the finished table.
        $SwitchMap$com$readid$core$results$DeviceNFCLocation = table;
    }
}
