/*
 * Builds an ordinal-indexed table giving each listed PageType a case number from 1 to 15, in
 * passport, identity card, CNIS, driving licence and visa order, with unlisted constants left at
 * 0. Each entry is guarded against NoSuchFieldError, so a constant absent from the runtime enum is
 * skipped instead of failing class initialization.
 */
package unnamed;

import com.pelmelin.core.configuration.PageType;

public abstract class PageTypeMappings {
    /**
     * Numbers differ from the PageType table in DocumentTypeMappings. For example,
     * IDENTITY_CARD_TD1_FRONT is 3 here but 6 there, so each switch must read the table built for
     * it.
     */
    public static final int[] $SwitchMap$com$readid$core$configuration$PageType;

    static {
        // Sized from values(), so every ordinal is a valid index.
        int[] pageTypes = new int[PageType.values().length];
        // Catching NoSuchFieldError leaves that slot 0 and lets the remaining entries build.
        try {
            pageTypes[PageType.PASSPORT_DATA_PAGE_FRONT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            pageTypes[PageType.PASSPORT_DATA_PAGE_BACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            pageTypes[PageType.IDENTITY_CARD_TD1_FRONT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            pageTypes[PageType.IDENTITY_CARD_TD1_BACK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            pageTypes[PageType.IDENTITY_CARD_TD2_FRONT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            pageTypes[PageType.IDENTITY_CARD_TD2_BACK.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            pageTypes[PageType.IDENTITY_CARD_FRONT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            pageTypes[PageType.IDENTITY_CARD_BACK.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            pageTypes[PageType.CNIS_FRONT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            pageTypes[PageType.CNIS_BACK.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            pageTypes[PageType.EU_DRIVING_LICENCE_FRONT.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            pageTypes[PageType.DRIVING_LICENCE_FRONT.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            pageTypes[PageType.DRIVING_LICENCE_BACK.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            pageTypes[PageType.MACHINE_READABLE_VISA_TYPE_A.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            pageTypes[PageType.MACHINE_READABLE_VISA_TYPE_B.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        // Assigned once, after the table is complete.
        $SwitchMap$com$readid$core$configuration$PageType = pageTypes;
    }
}
