/*
 * Builds two lookup tables that turn enum constants into the case numbers 1 to 5 used by switch
 * statements: one table for document types and one for NFC animation types. Each table is indexed
 * by ordinal. Constants that are not listed keep the value 0, so a switch sends them to its
 * default branch. Both tables are filled once, when the class is first loaded.
 */
package unnamed;

import com.pelmelin.core.configuration.InternalDocumentType;

public abstract class AnimationSwitchMaps {
    public static final int[] $SwitchMap$com$readid$core$configuration$InternalDocumentType;
    public static final int[] $SwitchMap$unnamed$NfcAnimationType;

    // constants missing at runtime are skipped
    static {
        // The size comes from values() at load time, so every ordinal of the enum as it is at
        // runtime is a valid index, even if the enum has gained constants.
        int[] typeMap = new int[InternalDocumentType.values().length];
        try {
            typeMap[InternalDocumentType.IDENTITY_CARD_TD1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[InternalDocumentType.IDENTITY_CARD_TD2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[InternalDocumentType.IDENTITY_CARD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[InternalDocumentType.EU_DRIVING_LICENCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[InternalDocumentType.DRIVING_LICENCE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$readid$core$configuration$InternalDocumentType = typeMap;

        int[] animationMap = new int[NfcAnimationType.values().length];
        try {
            animationMap[NfcAnimationType.SIDE_VIEW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            animationMap[NfcAnimationType.SLIDE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            animationMap[NfcAnimationType.REMOVE_COVER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            animationMap[NfcAnimationType.PASSPORT_PHOTO_PAGE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            animationMap[NfcAnimationType.PASSPORT_BACK_PAGE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$NfcAnimationType = animationMap;
    }
}
