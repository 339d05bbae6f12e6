/*
 * Builds seven int tables when the class is initialized, one for each of Configuration.Flags,
 * DocumentType, PageType, ScreenOrientation, VIZFallbackMode, ManualInputMode and FailureReason.
 * Each table maps a constant's ordinal to a fixed number counting up from 1 in the order listed. A
 * switch on one of these enums reads table[value.ordinal()] and switches on that number, so its
 * cases stay stable even if the enum's constants are reordered. Each table is built in a local
 * array and assigned to its field only after all of its entries have been tried. The class is
 * abstract and declares no methods.
 */
package unnamed;

import com.pelmelin.core.configuration.DocumentType;
import com.pelmelin.core.configuration.ManualInputMode;
import com.pelmelin.core.configuration.PageType;
import com.pelmelin.core.configuration.ScreenOrientation;
import com.pelmelin.core.configuration.VIZFallbackMode;
import com.pelmelin.core.results.FailureReason;

import nl.galtatia.analytics.models.Configuration;

/* Ordinal lookup tables used by switch statements over these enums. */
public abstract class ReadIdEnumSwitchMaps {
    /**
     * Indexed by Configuration.Flags ordinal; it holds 1 to 21 for the twenty-one flags set below
     * and 0 for any flag not listed.
     */
    public static final int[] $SwitchMap$nl$galtatia$analytics$models$Configuration$Flags;
    /**
     * Indexed by DocumentType ordinal; it holds 1 to 7 for the listed types and 0 elsewhere.
     */
    public static final int[] $SwitchMap$com$readid$core$configuration$DocumentType;
    /**
     * Indexed by PageType ordinal; it holds 1 to 15 for the listed pages and 0 elsewhere.
     */
    public static final int[] $SwitchMap$com$readid$core$configuration$PageType;
    /**
     * Indexed by ScreenOrientation ordinal; it holds 1 to 4 and 0 for any unlisted constant.
     */
    public static final int[] $SwitchMap$com$readid$core$configuration$ScreenOrientation;
    /**
     * Indexed by VIZFallbackMode ordinal; only two constants are numbered, 1 and 2.
     */
    public static final int[] $SwitchMap$com$readid$core$configuration$VIZFallbackMode;
    /**
     * Indexed by ManualInputMode ordinal; it holds 1 to 4 and 0 for any unlisted constant.
     */
    public static final int[] $SwitchMap$com$readid$core$configuration$ManualInputMode;
    /**
     * Indexed by FailureReason ordinal; it holds 1 to 15 for the listed reasons and 0 elsewhere.
     */
    public static final int[] $SwitchMap$com$readid$core$results$FailureReason;

    static {
        // Sizing by values().length gives one slot for each constant present at run time, so every
        // ordinal is a valid index. Slots for constants not named below keep Java's default of 0,
        // a number none of the listed constants receive.
        int[] flagsMap = new int[Configuration.Flags.values().length];
        // Each assignment has its own try so that, if this constant does not exist in the enum
        // class loaded at run time, the NoSuchFieldError skips only this entry and the rest of the
        // table is still filled.
        try {
            // For example, if READID_SESSION_PROVIDED had ordinal 0, slot 0 would hold 1, and a
            // switch on that flag would take its branch for 1.
            flagsMap[Configuration.Flags.READID_SESSION_PROVIDED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            flagsMap[Configuration.Flags.PREVENT_SESSION_COMMIT.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            flagsMap[Configuration.Flags.OPAQUE_ID_SET.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            flagsMap[Configuration.Flags.TLS_PINNING_ENABLED.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            flagsMap[Configuration.Flags.CUSTOM_TLS_PINS_SET.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            flagsMap[Configuration.Flags.APP_LEVEL_ENCRYPTION_PINS_SET.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            flagsMap[Configuration.Flags.SHOULD_ONLY_SHOW_INSTRUCTIONS_ON_FIRST_USE.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            flagsMap[Configuration.Flags.SHOULD_ALLOW_SCREENSHOTS.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            flagsMap[Configuration.Flags.READID_TRACKER_SET.ordinal()] = 9;
        } catch (NoSuchFieldError unused) {
        }
        try {
            flagsMap[Configuration.Flags.SHOULD_SHOW_INSTRUCTION_CAROUSEL.ordinal()] = 10;
        } catch (NoSuchFieldError unused) {
        }
        try {
            flagsMap[Configuration.Flags.SHOULD_SHOW_DOCUMENT_SELECTION.ordinal()] = 11;
        } catch (NoSuchFieldError unused) {
        }
        try {
            flagsMap[Configuration.Flags.SHOULD_SHOW_VIZ_CONFIRMATION.ordinal()] = 12;
        } catch (NoSuchFieldError unused) {
        }
        try {
            flagsMap[Configuration.Flags.SHOULD_SHOW_VIZ_RESULT.ordinal()] = 13;
        } catch (NoSuchFieldError unused) {
        }
        try {
            flagsMap[Configuration.Flags.SHOULD_SHOW_NFC_RESULT.ordinal()] = 14;
        } catch (NoSuchFieldError unused) {
        }
        try {
            flagsMap[Configuration.Flags.IS_TOUCH_TO_FOCUS_ENABLED.ordinal()] = 15;
        } catch (NoSuchFieldError unused) {
        }
        try {
            flagsMap[Configuration.Flags.SHOULD_SHOW_TORCH_BUTTON.ordinal()] = 16;
        } catch (NoSuchFieldError unused) {
        }
        try {
            flagsMap[Configuration.Flags.DOCUMENT_INFO_PROVIDED.ordinal()] = 17;
        } catch (NoSuchFieldError unused) {
        }
        try {
            flagsMap[Configuration.Flags.PREVENT_CHIP_SUPPORT_DIALOG.ordinal()] = 18;
        } catch (NoSuchFieldError unused) {
        }
        try {
            flagsMap[Configuration.Flags.SHOULD_COMMIT_SESSION_WITHOUT_NFC.ordinal()] = 19;
        } catch (NoSuchFieldError unused) {
        }
        try {
            flagsMap[Configuration.Flags.FAST_CAPTURE_MODE.ordinal()] = 20;
        } catch (NoSuchFieldError unused) {
        }
        try {
            flagsMap[Configuration.Flags.SHOW_STATUS_BAR_IN_LANDSCAPE_MODE.ordinal()] = 21;
        } catch (NoSuchFieldError unused) {
        }
        // Assigned once, after every flag entry has been tried, so the field is set even when some
        // entries were skipped.
        $SwitchMap$nl$galtatia$analytics$models$Configuration$Flags = flagsMap;

        // The numbers follow this listing, not the ordinals: if DRIVING_LICENCE had ordinal 2,
        // slot 2 would hold 7.
        int[] documentTypeMap = new int[DocumentType.values().length];
        try {
            documentTypeMap[DocumentType.PASSPORT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            documentTypeMap[DocumentType.IDENTITY_CARD_TD1.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            documentTypeMap[DocumentType.IDENTITY_CARD_TD2.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            documentTypeMap[DocumentType.IDENTITY_CARD.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            documentTypeMap[DocumentType.CNIS.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            documentTypeMap[DocumentType.EU_DRIVING_LICENCE.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            documentTypeMap[DocumentType.DRIVING_LICENCE.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$readid$core$configuration$DocumentType = documentTypeMap;

        // The fifteen listed page types, front and back sides plus two visa types, are numbered 1
        // to 15; any other PageType constant keeps 0.
        int[] pageTypeMap = new int[PageType.values().length];
        try {
            pageTypeMap[PageType.PASSPORT_DATA_PAGE_FRONT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            pageTypeMap[PageType.PASSPORT_DATA_PAGE_BACK.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            pageTypeMap[PageType.IDENTITY_CARD_TD1_FRONT.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            pageTypeMap[PageType.IDENTITY_CARD_TD1_BACK.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            pageTypeMap[PageType.IDENTITY_CARD_TD2_FRONT.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            pageTypeMap[PageType.IDENTITY_CARD_TD2_BACK.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            pageTypeMap[PageType.IDENTITY_CARD_FRONT.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            pageTypeMap[PageType.IDENTITY_CARD_BACK.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            pageTypeMap[PageType.CNIS_FRONT.ordinal()] = 9;
        } catch (NoSuchFieldError unused) {
        }
        try {
            pageTypeMap[PageType.CNIS_BACK.ordinal()] = 10;
        } catch (NoSuchFieldError unused) {
        }
        try {
            pageTypeMap[PageType.EU_DRIVING_LICENCE_FRONT.ordinal()] = 11;
        } catch (NoSuchFieldError unused) {
        }
        try {
            pageTypeMap[PageType.DRIVING_LICENCE_FRONT.ordinal()] = 12;
        } catch (NoSuchFieldError unused) {
        }
        try {
            pageTypeMap[PageType.DRIVING_LICENCE_BACK.ordinal()] = 13;
        } catch (NoSuchFieldError unused) {
        }
        try {
            pageTypeMap[PageType.MACHINE_READABLE_VISA_TYPE_A.ordinal()] = 14;
        } catch (NoSuchFieldError unused) {
        }
        try {
            pageTypeMap[PageType.MACHINE_READABLE_VISA_TYPE_B.ordinal()] = 15;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$readid$core$configuration$PageType = pageTypeMap;

        // The four listed orientations get 1 to 4 in the order ALLOW_ALL, PORTRAIT_ONLY,
        // LANDSCAPE_ONLY, INHERIT.
        int[] screenOrientationMap = new int[ScreenOrientation.values().length];
        try {
            screenOrientationMap[ScreenOrientation.ALLOW_ALL.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            screenOrientationMap[ScreenOrientation.PORTRAIT_ONLY.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            screenOrientationMap[ScreenOrientation.LANDSCAPE_ONLY.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            screenOrientationMap[ScreenOrientation.INHERIT.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$readid$core$configuration$ScreenOrientation = screenOrientationMap;

        // Only two constants are numbered here; if VIZFallbackMode had three constants, for
        // example, the third slot would stay 0.
        int[] vizFallbackModeMap = new int[VIZFallbackMode.values().length];
        try {
            vizFallbackModeMap[VIZFallbackMode.ALWAYS_SCAN_BOTH_SIDES.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            vizFallbackModeMap[VIZFallbackMode.AUTO.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$readid$core$configuration$VIZFallbackMode = vizFallbackModeMap;

        // The four listed modes get 1 to 4, from NONE through ALL, again independent of their
        // ordinals.
        int[] manualInputModeMap = new int[ManualInputMode.values().length];
        try {
            manualInputModeMap[ManualInputMode.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            manualInputModeMap[ManualInputMode.MRZ_ONLY.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            manualInputModeMap[ManualInputMode.CAN_ONLY.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            manualInputModeMap[ManualInputMode.ALL.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$readid$core$configuration$ManualInputMode = manualInputModeMap;

        // The fifteen listed failure reasons, from BACKGROUND_TIMEOUT to VIZ_CAPTURE_TIMEOUT, are
        // numbered 1 to 15; any reason not listed keeps 0.
        int[] failureReasonMap = new int[FailureReason.values().length];
        try {
            failureReasonMap[FailureReason.BACKGROUND_TIMEOUT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            failureReasonMap[FailureReason.SESSION_EXPIRED.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            failureReasonMap[FailureReason.AUTHORISATION_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            failureReasonMap[FailureReason.SERVER_SESSION_ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            failureReasonMap[FailureReason.SSL_ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            failureReasonMap[FailureReason.NFC_ACCESS_CONTROL_ERROR.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            failureReasonMap[FailureReason.CONNECTION_ERROR.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            failureReasonMap[FailureReason.NFC_ERROR.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            failureReasonMap[FailureReason.USER_CANCELLED.ordinal()] = 9;
        } catch (NoSuchFieldError unused) {
        }
        try {
            failureReasonMap[FailureReason.CAMERA_PERMISSION_DENIED.ordinal()] = 10;
        } catch (NoSuchFieldError unused) {
        }
        try {
            failureReasonMap[FailureReason.NO_CHIP.ordinal()] = 11;
        } catch (NoSuchFieldError unused) {
        }
        try {
            failureReasonMap[FailureReason.UNSUPPORTED_DOCUMENT.ordinal()] = 12;
        } catch (NoSuchFieldError unused) {
        }
        try {
            failureReasonMap[FailureReason.WRONG_DOCUMENT_TYPE.ordinal()] = 13;
        } catch (NoSuchFieldError unused) {
        }
        try {
            failureReasonMap[FailureReason.TOO_MANY_REQUESTS.ordinal()] = 14;
        } catch (NoSuchFieldError unused) {
        }
        try {
            failureReasonMap[FailureReason.VIZ_CAPTURE_TIMEOUT.ordinal()] = 15;
        } catch (NoSuchFieldError unused) {
        }
        // This is the last table assigned, which completes class initialization. Any error thrown
        // in this block other than a caught NoSuchFieldError would instead make initialization of
        // the whole class fail.
        $SwitchMap$com$readid$core$results$FailureReason = failureReasonMap;
    }
}
