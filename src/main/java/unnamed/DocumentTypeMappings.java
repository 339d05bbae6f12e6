/*
 * Builds two ordinal-indexed lookup tables, one for PageType and one for InternalDocumentType, so
 * a switch can branch on table[value.ordinal()]. Listed constants get case numbers from 1, and
 * unlisted constants stay 0. Each assignment catches NoSuchFieldError, so a constant missing from
 * the enum loaded at run time is skipped instead of failing class initialization. Both tables are
 * built once in the static initializer.
 */
package unnamed;

import com.pelmelin.core.configuration.InternalDocumentType;
import com.pelmelin.core.configuration.PageType;

public abstract class DocumentTypeMappings {
    /**
     * Back pages get 1 to 5 and front pages 6 to 11. For example, CNIS_FRONT reads 9, while an
     * unlisted constant such as PASSPORT_DATA_PAGE_FRONT reads 0.
     */
    public static final int[] $SwitchMap$com$readid$core$configuration$PageType;
    /**
     * Same scheme for InternalDocumentType, with values 1 to 6 and 0 for anything not listed.
     */
    public static final int[] $SwitchMap$com$readid$core$configuration$InternalDocumentType;

    static {
        // The length comes from the enum at run time, so every ordinal is a valid index and added
        // constants simply read 0.
        int[] pageTypes = new int[PageType.values().length];
        // NoSuchFieldError is raised when a named constant is absent from the runtime enum.
        // Swallowing it leaves that slot 0 and lets the remaining entries build.
        try {
            pageTypes[PageType.IDENTITY_CARD_TD1_BACK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            pageTypes[PageType.IDENTITY_CARD_TD2_BACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            pageTypes[PageType.IDENTITY_CARD_BACK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            pageTypes[PageType.CNIS_BACK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            pageTypes[PageType.DRIVING_LICENCE_BACK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            pageTypes[PageType.IDENTITY_CARD_TD1_FRONT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            pageTypes[PageType.IDENTITY_CARD_TD2_FRONT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            pageTypes[PageType.IDENTITY_CARD_FRONT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            pageTypes[PageType.CNIS_FRONT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            pageTypes[PageType.EU_DRIVING_LICENCE_FRONT.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            pageTypes[PageType.DRIVING_LICENCE_FRONT.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        // Published only after every page entry is set, and assigned once.
        $SwitchMap$com$readid$core$configuration$PageType = pageTypes;
        // For example, IDENTITY_CARD_TD1 is 1 here, while in the page table its back page is 1 and
        // its front page is 6.
        int[] documentTypes = new int[InternalDocumentType.values().length];
        try {
            documentTypes[InternalDocumentType.IDENTITY_CARD_TD1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            documentTypes[InternalDocumentType.IDENTITY_CARD_TD2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            documentTypes[InternalDocumentType.IDENTITY_CARD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            documentTypes[InternalDocumentType.CNIS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            documentTypes[InternalDocumentType.EU_DRIVING_LICENCE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            documentTypes[InternalDocumentType.DRIVING_LICENCE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$readid$core$configuration$InternalDocumentType = documentTypes;
    }
}
