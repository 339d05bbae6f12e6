/*
 * Fills an array once, at class load, with one slot per enum constant, so that the five listed
 * locations map to case numbers 1 to 5 in order (EDL gives 5) and every other ordinal stays 0.
 */
package unnamed;

import nl.galtatia.nfclocation.DocNFCLocation;

// Ordinal lookup table for switches over DocNFCLocation
public abstract class DocNfcLocationSwitchMap {
    public static final int[] $SwitchMap$nl$galtatia$nfclocation$DocNFCLocation;

    static {
        int[] table = new int[DocNFCLocation.values().length];
        // A NoSuchFieldError, raised if the loaded enum lacks that constant, is swallowed and
        // leaves its slot at 0.
        try {
            table[DocNFCLocation.PASSPORT_FRONT_MIDDLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            table[DocNFCLocation.PASSPORT_FRONT_LOW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            table[DocNFCLocation.PASSPORT_INNER_BACK_MIDDLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            table[DocNFCLocation.ID_CARD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            table[DocNFCLocation.EDL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$nl$galtatia$nfclocation$DocNFCLocation = table;
    }
}
