/*
 * Describes a configuration record that Gson reads from JSON and can write back, with every key
 * and enum spelling fixed by @SerializedName. Configuration holds the values, and each nested enum
 * limits one field to a fixed set of strings. JSON text is therefore matched against the
 * annotation strings, not the Kotlin names. Gson fills the record by reflection on its fields, so
 * the constructor and its checks are not on that path.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class Configuration(
    @field:SerializedName("flags")
    val flags: List<Flags>,
    @field:SerializedName("backgroundTimeout")
    val backgroundTimeout: Int,
    @field:SerializedName("instructionsPlayCount")
    val instructionsPlayCount: Int,
    @field:SerializedName("screenOrientation")
    val screenOrientation: ScreenOrientation,
    @field:SerializedName("language")
    val language: String? = null,
    @field:SerializedName("allowedDocumentTypes")
    val allowedDocumentTypes: List<AllowedDocumentTypes>? = null,
    @field:SerializedName("allowedPageTypes")
    val allowedPageTypes: List<AllowedPageTypes>? = null,
    @field:SerializedName("allowSkipReadingAfterAttempts")
    val allowSkipReadingAfterAttempts: Int? = null,
    @field:SerializedName("vizCaptureTimeout")
    val vizCaptureTimeout: Int? = null,
    @field:SerializedName("vizFallbackMode")
    val vizFallbackMode: VizFallbackMode? = null,
    @field:SerializedName("manualInputMode")
    val manualInputMode: ManualInputMode? = null,
    @field:SerializedName("presentationStyle")
    val presentationStyle: PresentationStyle? = null,
    @field:SerializedName("navigationController")
    val navigationController: NavigationController? = null,
) {
    enum class ScreenOrientation(val value: String) {
        @SerializedName("ALLOW_ALL")
        ALLOW_ALL("ALLOW_ALL"),
        @SerializedName("PORTRAIT_ONLY")
        PORTRAIT_ONLY("PORTRAIT_ONLY"),
        @SerializedName("LANDSCAPE_ONLY")
        LANDSCAPE_ONLY("LANDSCAPE_ONLY"),
        @SerializedName("INHERIT")
        INHERIT("INHERIT"),
    }

    /**
     * Only these names are recognized in allowedDocumentTypes. When the key is absent from the
     * JSON, the field is null, which a reader must tell apart from an empty list given as [].
     */
    enum class AllowedDocumentTypes(val value: String) {
        @SerializedName("PASSPORT")
        PASSPORT("PASSPORT"),
        @SerializedName("IDENTITY_CARD_TD1")
        IDENTITY_CARD_TD1("IDENTITY_CARD_TD1"),
        @SerializedName("IDENTITY_CARD_TD2")
        IDENTITY_CARD_TD2("IDENTITY_CARD_TD2"),
        @SerializedName("IDENTITY_CARD")
        IDENTITY_CARD("IDENTITY_CARD"),
        @SerializedName("CNIS")
        CNIS("CNIS"),
        @SerializedName("EU_DRIVING_LICENCE")
        EU_DRIVING_LICENCE("EU_DRIVING_LICENCE"),
        @SerializedName("DRIVING_LICENCE")
        DRIVING_LICENCE("DRIVING_LICENCE"),
    }

    /**
     * Constants are grouped by document, with front and back sides. An unrecognized string in the
     * JSON array becomes a null element in the list instead of being dropped, so code that
     * iterates allowedPageTypes can meet nulls.
     */
    enum class AllowedPageTypes(val value: String) {
        @SerializedName("PASSPORT_DATA_PAGE_FRONT")
        PASSPORT_DATA_PAGE_FRONT("PASSPORT_DATA_PAGE_FRONT"),
        @SerializedName("PASSPORT_DATA_PAGE_BACK")
        PASSPORT_DATA_PAGE_BACK("PASSPORT_DATA_PAGE_BACK"),

        @SerializedName("IDENTITY_CARD_TD1_FRONT")
        IDENTITY_CARD_TD1_FRONT("IDENTITY_CARD_TD1_FRONT"),
        @SerializedName("IDENTITY_CARD_TD1_BACK")
        IDENTITY_CARD_TD1_BACK("IDENTITY_CARD_TD1_BACK"),

        @SerializedName("IDENTITY_CARD_TD2_FRONT")
        IDENTITY_CARD_TD2_FRONT("IDENTITY_CARD_TD2_FRONT"),
        @SerializedName("IDENTITY_CARD_TD2_BACK")
        IDENTITY_CARD_TD2_BACK("IDENTITY_CARD_TD2_BACK"),

        @SerializedName("IDENTITY_CARD_FRONT")
        IDENTITY_CARD_FRONT("IDENTITY_CARD_FRONT"),
        @SerializedName("IDENTITY_CARD_BACK")
        IDENTITY_CARD_BACK("IDENTITY_CARD_BACK"),

        @SerializedName("CNIS_FRONT")
        CNIS_FRONT("CNIS_FRONT"),
        @SerializedName("CNIS_BACK")
        CNIS_BACK("CNIS_BACK"),

        @SerializedName("EU_DRIVING_LICENCE_FRONT")
        EU_DRIVING_LICENCE_FRONT("EU_DRIVING_LICENCE_FRONT"),

        @SerializedName("DRIVING_LICENCE_FRONT")
        DRIVING_LICENCE_FRONT("DRIVING_LICENCE_FRONT"),
        @SerializedName("DRIVING_LICENCE_BACK")
        DRIVING_LICENCE_BACK("DRIVING_LICENCE_BACK"),

        @SerializedName("MACHINE_READABLE_VISA_TYPE_A")
        MACHINE_READABLE_VISA_TYPE_A("MACHINE_READABLE_VISA_TYPE_A"),
        @SerializedName("MACHINE_READABLE_VISA_TYPE_B")
        MACHINE_READABLE_VISA_TYPE_B("MACHINE_READABLE_VISA_TYPE_B"),
    }

    /**
     * Flags arrive as a list of strings, so a flag's presence in the list is what sets it. A
     * repeated string gives a repeated entry, since a List keeps duplicates. Unknown strings
     * become null elements, as with the other enums.
     */
    enum class Flags(val value: String) {
        @SerializedName("READID_SESSION_PROVIDED")
        READID_SESSION_PROVIDED("READID_SESSION_PROVIDED"),
        @SerializedName("PREVENT_SESSION_COMMIT")
        PREVENT_SESSION_COMMIT("PREVENT_SESSION_COMMIT"),
        @SerializedName("OPAQUE_ID_SET")
        OPAQUE_ID_SET("OPAQUE_ID_SET"),
        @SerializedName("TLS_PINNING_ENABLED")
        TLS_PINNING_ENABLED("TLS_PINNING_ENABLED"),
        @SerializedName("CUSTOM_TLS_PINS_SET")
        CUSTOM_TLS_PINS_SET("CUSTOM_TLS_PINS_SET"),
        @SerializedName("APP_LEVEL_ENCRYPTION_PINS_SET")
        APP_LEVEL_ENCRYPTION_PINS_SET("APP_LEVEL_ENCRYPTION_PINS_SET"),
        @SerializedName("SHOULD_ONLY_SHOW_INSTRUCTIONS_ON_FIRST_USE")
        SHOULD_ONLY_SHOW_INSTRUCTIONS_ON_FIRST_USE("SHOULD_ONLY_SHOW_INSTRUCTIONS_ON_FIRST_USE"),
        @SerializedName("SHOULD_ALLOW_SCREENSHOTS")
        SHOULD_ALLOW_SCREENSHOTS("SHOULD_ALLOW_SCREENSHOTS"),
        @SerializedName("READID_TRACKER_SET")
        READID_TRACKER_SET("READID_TRACKER_SET"),
        @SerializedName("SHOULD_SHOW_INSTRUCTION_CAROUSEL")
        SHOULD_SHOW_INSTRUCTION_CAROUSEL("SHOULD_SHOW_INSTRUCTION_CAROUSEL"),
        @SerializedName("SHOULD_SHOW_DOCUMENT_SELECTION")
        SHOULD_SHOW_DOCUMENT_SELECTION("SHOULD_SHOW_DOCUMENT_SELECTION"),
        @SerializedName("SHOULD_SHOW_VIZ_CONFIRMATION")
        SHOULD_SHOW_VIZ_CONFIRMATION("SHOULD_SHOW_VIZ_CONFIRMATION"),
        @SerializedName("SHOULD_SHOW_VIZ_RESULT")
        SHOULD_SHOW_VIZ_RESULT("SHOULD_SHOW_VIZ_RESULT"),
        @SerializedName("SHOULD_SHOW_NFC_RESULT")
        SHOULD_SHOW_NFC_RESULT("SHOULD_SHOW_NFC_RESULT"),
        @SerializedName("IS_TOUCH_TO_FOCUS_ENABLED")
        IS_TOUCH_TO_FOCUS_ENABLED("IS_TOUCH_TO_FOCUS_ENABLED"),
        @SerializedName("SHOULD_SHOW_TORCH_BUTTON")
        SHOULD_SHOW_TORCH_BUTTON("SHOULD_SHOW_TORCH_BUTTON"),
        @SerializedName("DOCUMENT_INFO_PROVIDED")
        DOCUMENT_INFO_PROVIDED("DOCUMENT_INFO_PROVIDED"),
        @SerializedName("PREVENT_CHIP_SUPPORT_DIALOG")
        PREVENT_CHIP_SUPPORT_DIALOG("PREVENT_CHIP_SUPPORT_DIALOG"),
        @SerializedName("SHOULD_COMMIT_SESSION_WITHOUT_NFC")
        SHOULD_COMMIT_SESSION_WITHOUT_NFC("SHOULD_COMMIT_SESSION_WITHOUT_NFC"),
        @SerializedName("FAST_CAPTURE_MODE")
        FAST_CAPTURE_MODE("FAST_CAPTURE_MODE"),
        @SerializedName("SHOW_STATUS_BAR_IN_LANDSCAPE_MODE")
        SHOW_STATUS_BAR_IN_LANDSCAPE_MODE("SHOW_STATUS_BAR_IN_LANDSCAPE_MODE"),
    }

    /**
     * A configuration holds only one of these values. When the key is absent, manualInputMode is
     * null, which is a different state from the NONE constant.
     */
    enum class ManualInputMode(val value: String) {
        @SerializedName("NONE")
        NONE("NONE"),
        @SerializedName("MRZ_ONLY")
        MRZ_ONLY("MRZ_ONLY"),
        @SerializedName("CAN_ONLY")
        CAN_ONLY("CAN_ONLY"),
        @SerializedName("ALL")
        ALL("ALL"),
    }

    /**
     * Matching is case-sensitive, so "used" in JSON does not map to USED and yields null.
     */
    enum class NavigationController(val value: String) {
        @SerializedName("USED")
        USED("USED"),
        @SerializedName("SUBCLASSED")
        SUBCLASSED("SUBCLASSED"),
        @SerializedName("NOT_USED")
        NOT_USED("NOT_USED")
    }

    /**
     * Gson writes constants back out with the same annotated strings, so writing and then reading
     * a Configuration keeps these values. Under Gson's default settings, a null presentationStyle
     * is left out of the output entirely.
     */
    enum class PresentationStyle(val value: String) {
        @SerializedName("PUSH")
        PUSH("PUSH"),
        @SerializedName("MODAL")
        MODAL("MODAL"),
    }

    /**
     * An absent key gives null, which is neither ALWAYS_SCAN_BOTH_SIDES nor AUTO. Code that picks
     * a fallback mode from this field has to handle that third case.
     */
    enum class VizFallbackMode(val value: String) {
        @SerializedName("ALWAYS_SCAN_BOTH_SIDES")
        ALWAYS_SCAN_BOTH_SIDES("ALWAYS_SCAN_BOTH_SIDES"),
        @SerializedName("AUTO")
        AUTO("AUTO"),
    }
}
