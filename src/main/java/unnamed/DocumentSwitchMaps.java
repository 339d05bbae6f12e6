/*
 * Builds two ordinal-indexed lookup tables for switch statements. Five NFC chip locations map to 1
 * to 5, and two document types map to 1 and 2. Every other constant keeps 0 and so reaches a
 * switch's default branch. Both tables are filled once at class load and do not depend on the
 * similar table in AnimationSwitchMaps.
 */
package unnamed;

import com.pelmelin.core.configuration.InternalDocumentType;
import com.pelmelin.core.results.DocumentNFCLocation;

public abstract class DocumentSwitchMaps {
    public static final int[] $SwitchMap$com$readid$core$results$DocumentNFCLocation;
    public static final int[] $SwitchMap$com$readid$core$configuration$InternalDocumentType;

    // constants missing at runtime are skipped
    static {
        int[] locationMap = new int[DocumentNFCLocation.values().length];
        try {
            locationMap[DocumentNFCLocation.PASSPORT_FRONT_MIDDLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            locationMap[DocumentNFCLocation.PASSPORT_FRONT_LOW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            locationMap[DocumentNFCLocation.PASSPORT_INNER_BACK_MIDDLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            locationMap[DocumentNFCLocation.IDENTITY_CARD_MIDDLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            locationMap[DocumentNFCLocation.EU_DRIVING_LICENCE_MIDDLE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$readid$core$results$DocumentNFCLocation = locationMap;

        // Only the two identity card formats are listed here, so every other document type keeps 0
        // in this table.
        int[] typeMap = new int[InternalDocumentType.values().length];
        try {
            typeMap[InternalDocumentType.IDENTITY_CARD_TD1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[InternalDocumentType.IDENTITY_CARD_TD2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$readid$core$configuration$InternalDocumentType = typeMap;
    }
}
