package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Every argument before language has no default and must be passed; the rest default to null, and
 * null and an empty list compare unequal in equals.
 */
data class Configuration(
    @field:MemberRef("flags")
    val flags: List<Flags>,
    @field:MemberRef("backgroundTimeout")
    val backgroundTimeout: Int,
    @field:MemberRef("instructionsPlayCount")
    val instructionsPlayCount: Int,
    @field:MemberRef("screenOrientation")
    val screenOrientation: ScreenOrientation,
    @field:MemberRef("language")
    val language: String? = null,
    @field:MemberRef("allowedDocumentTypes")
    val allowedDocumentTypes: List<AllowedDocumentTypes>? = null,
    @field:MemberRef("allowedPageTypes")
    val allowedPageTypes: List<AllowedPageTypes>? = null,
    @field:MemberRef("allowSkipReadingAfterAttempts")
    val allowSkipReadingAfterAttempts: Int? = null,
    @field:MemberRef("vizCaptureTimeout")
    val vizCaptureTimeout: Int? = null,
    @field:MemberRef("vizFallbackMode")
    val vizFallbackMode: VizFallbackMode? = null,
    @field:MemberRef("manualInputMode")
    val manualInputMode: ManualInputMode? = null,
    @field:MemberRef("presentationStyle")
    val presentationStyle: PresentationStyle? = null,
    @field:MemberRef("navigationController")
    val navigationController: NavigationController? = null,
) {
    /**
     * In every enum here, value and the MemberRef string both equal the constant's name, so
     * valueOf(x.value) returns x. Renaming a constant without changing its strings breaks that
     * match.
     */
    enum class ScreenOrientation(val value: String) {
        @MemberRef("ALLOW_ALL")
        ALLOW_ALL("ALLOW_ALL"),
        @MemberRef("PORTRAIT_ONLY")
        PORTRAIT_ONLY("PORTRAIT_ONLY"),
        @MemberRef("LANDSCAPE_ONLY")
        LANDSCAPE_ONLY("LANDSCAPE_ONLY"),
        @MemberRef("INHERIT")
        INHERIT("INHERIT"),
    }

    enum class AllowedDocumentTypes(val value: String) {
        @MemberRef("PASSPORT")
        PASSPORT("PASSPORT"),
        @MemberRef("IDENTITY_CARD_TD1")
        IDENTITY_CARD_TD1("IDENTITY_CARD_TD1"),
        @MemberRef("IDENTITY_CARD_TD2")
        IDENTITY_CARD_TD2("IDENTITY_CARD_TD2"),
        @MemberRef("IDENTITY_CARD")
        IDENTITY_CARD("IDENTITY_CARD"),
        @MemberRef("CNIS")
        CNIS("CNIS"),
        @MemberRef("EU_DRIVING_LICENCE")
        EU_DRIVING_LICENCE("EU_DRIVING_LICENCE"),
        @MemberRef("DRIVING_LICENCE")
        DRIVING_LICENCE("DRIVING_LICENCE"),
    }

    /**
     * Page types share a document type's prefix by naming alone, and nothing here links the two
     * enums.
     */
    enum class AllowedPageTypes(val value: String) {
        @MemberRef("PASSPORT_DATA_PAGE_FRONT")
        PASSPORT_DATA_PAGE_FRONT("PASSPORT_DATA_PAGE_FRONT"),
        @MemberRef("PASSPORT_DATA_PAGE_BACK")
        PASSPORT_DATA_PAGE_BACK("PASSPORT_DATA_PAGE_BACK"),

        @MemberRef("IDENTITY_CARD_TD1_FRONT")
        IDENTITY_CARD_TD1_FRONT("IDENTITY_CARD_TD1_FRONT"),
        @MemberRef("IDENTITY_CARD_TD1_BACK")
        IDENTITY_CARD_TD1_BACK("IDENTITY_CARD_TD1_BACK"),

        @MemberRef("IDENTITY_CARD_TD2_FRONT")
        IDENTITY_CARD_TD2_FRONT("IDENTITY_CARD_TD2_FRONT"),
        @MemberRef("IDENTITY_CARD_TD2_BACK")
        IDENTITY_CARD_TD2_BACK("IDENTITY_CARD_TD2_BACK"),

        @MemberRef("IDENTITY_CARD_FRONT")
        IDENTITY_CARD_FRONT("IDENTITY_CARD_FRONT"),
        @MemberRef("IDENTITY_CARD_BACK")
        IDENTITY_CARD_BACK("IDENTITY_CARD_BACK"),

        @MemberRef("CNIS_FRONT")
        CNIS_FRONT("CNIS_FRONT"),
        @MemberRef("CNIS_BACK")
        CNIS_BACK("CNIS_BACK"),

        /**
         * EU_DRIVING_LICENCE_FRONT has no matching BACK entry, unlike DRIVING_LICENCE.
         */
        @MemberRef("EU_DRIVING_LICENCE_FRONT")
        EU_DRIVING_LICENCE_FRONT("EU_DRIVING_LICENCE_FRONT"),

        @MemberRef("DRIVING_LICENCE_FRONT")
        DRIVING_LICENCE_FRONT("DRIVING_LICENCE_FRONT"),
        @MemberRef("DRIVING_LICENCE_BACK")
        DRIVING_LICENCE_BACK("DRIVING_LICENCE_BACK"),

        /**
         * Neither visa page type has a matching AllowedDocumentTypes entry.
         */
        @MemberRef("MACHINE_READABLE_VISA_TYPE_A")
        MACHINE_READABLE_VISA_TYPE_A("MACHINE_READABLE_VISA_TYPE_A"),
        @MemberRef("MACHINE_READABLE_VISA_TYPE_B")
        MACHINE_READABLE_VISA_TYPE_B("MACHINE_READABLE_VISA_TYPE_B"),
    }

    /**
     * Flags are only ever held in the flags list, so a flag counts as set when its constant
     * appears there.
     */
    enum class Flags(val value: String) {
        @MemberRef("READID_SESSION_PROVIDED")
        READID_SESSION_PROVIDED("READID_SESSION_PROVIDED"),
        @MemberRef("PREVENT_SESSION_COMMIT")
        PREVENT_SESSION_COMMIT("PREVENT_SESSION_COMMIT"),
        @MemberRef("OPAQUE_ID_SET")
        OPAQUE_ID_SET("OPAQUE_ID_SET"),
        @MemberRef("TLS_PINNING_ENABLED")
        TLS_PINNING_ENABLED("TLS_PINNING_ENABLED"),
        @MemberRef("CUSTOM_TLS_PINS_SET")
        CUSTOM_TLS_PINS_SET("CUSTOM_TLS_PINS_SET"),
        @MemberRef("APP_LEVEL_ENCRYPTION_PINS_SET")
        APP_LEVEL_ENCRYPTION_PINS_SET("APP_LEVEL_ENCRYPTION_PINS_SET"),
        @MemberRef("SHOULD_ONLY_SHOW_INSTRUCTIONS_ON_FIRST_USE")
        SHOULD_ONLY_SHOW_INSTRUCTIONS_ON_FIRST_USE("SHOULD_ONLY_SHOW_INSTRUCTIONS_ON_FIRST_USE"),
        @MemberRef("SHOULD_ALLOW_SCREENSHOTS")
        SHOULD_ALLOW_SCREENSHOTS("SHOULD_ALLOW_SCREENSHOTS"),
        @MemberRef("READID_TRACKER_SET")
        READID_TRACKER_SET("READID_TRACKER_SET"),
        @MemberRef("SHOULD_SHOW_INSTRUCTION_CAROUSEL")
        SHOULD_SHOW_INSTRUCTION_CAROUSEL("SHOULD_SHOW_INSTRUCTION_CAROUSEL"),
        @MemberRef("SHOULD_SHOW_DOCUMENT_SELECTION")
        SHOULD_SHOW_DOCUMENT_SELECTION("SHOULD_SHOW_DOCUMENT_SELECTION"),
        @MemberRef("SHOULD_SHOW_VIZ_CONFIRMATION")
        SHOULD_SHOW_VIZ_CONFIRMATION("SHOULD_SHOW_VIZ_CONFIRMATION"),
        @MemberRef("SHOULD_SHOW_VIZ_RESULT")
        SHOULD_SHOW_VIZ_RESULT("SHOULD_SHOW_VIZ_RESULT"),
        @MemberRef("SHOULD_SHOW_NFC_RESULT")
        SHOULD_SHOW_NFC_RESULT("SHOULD_SHOW_NFC_RESULT"),
        @MemberRef("IS_TOUCH_TO_FOCUS_ENABLED")
        IS_TOUCH_TO_FOCUS_ENABLED("IS_TOUCH_TO_FOCUS_ENABLED"),
        @MemberRef("SHOULD_SHOW_TORCH_BUTTON")
        SHOULD_SHOW_TORCH_BUTTON("SHOULD_SHOW_TORCH_BUTTON"),
        @MemberRef("DOCUMENT_INFO_PROVIDED")
        DOCUMENT_INFO_PROVIDED("DOCUMENT_INFO_PROVIDED"),
        @MemberRef("PREVENT_CHIP_SUPPORT_DIALOG")
        PREVENT_CHIP_SUPPORT_DIALOG("PREVENT_CHIP_SUPPORT_DIALOG"),
        @MemberRef("SHOULD_COMMIT_SESSION_WITHOUT_NFC")
        SHOULD_COMMIT_SESSION_WITHOUT_NFC("SHOULD_COMMIT_SESSION_WITHOUT_NFC"),
        @MemberRef("FAST_CAPTURE_MODE")
        FAST_CAPTURE_MODE("FAST_CAPTURE_MODE"),
        @MemberRef("SHOW_STATUS_BAR_IN_LANDSCAPE_MODE")
        SHOW_STATUS_BAR_IN_LANDSCAPE_MODE("SHOW_STATUS_BAR_IN_LANDSCAPE_MODE"),
    }

    enum class ManualInputMode(val value: String) {
        @MemberRef("NONE")
        NONE("NONE"),
        @MemberRef("MRZ_ONLY")
        MRZ_ONLY("MRZ_ONLY"),
        @MemberRef("CAN_ONLY")
        CAN_ONLY("CAN_ONLY"),
        @MemberRef("ALL")
        ALL("ALL"),
    }

    enum class NavigationController(val value: String) {
        @MemberRef("USED")
        USED("USED"),
        @MemberRef("SUBCLASSED")
        SUBCLASSED("SUBCLASSED"),
        @MemberRef("NOT_USED")
        NOT_USED("NOT_USED")
    }

    enum class PresentationStyle(val value: String) {
        @MemberRef("PUSH")
        PUSH("PUSH"),
        @MemberRef("MODAL")
        MODAL("MODAL"),
    }

    enum class VizFallbackMode(val value: String) {
        @MemberRef("ALWAYS_SCAN_BOTH_SIDES")
        ALWAYS_SCAN_BOTH_SIDES("ALWAYS_SCAN_BOTH_SIDES"),
        @MemberRef("AUTO")
        AUTO("AUTO"),
    }
}
