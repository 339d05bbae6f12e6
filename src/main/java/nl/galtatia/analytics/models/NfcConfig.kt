package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Only extendedLengthMaxBufferBlockSize lacks a default and is non-null, so every caller must
 * supply it. Other fields may be omitted and stay null. A null allowedFids is distinct from an
 * empty list.
 */
data class NfcConfig(
    @field:MemberRef(name = "aaEnabled")
    val aaEnabled: Boolean? = null,
    @field:MemberRef(name = "accessControlPreference")
    val accessControlPreference: AccessControlPreference? = null,
    @field:MemberRef(name = "allowedFids")
    val allowedFids: List<Int>? = null,
    @field:MemberRef(name = "allowResumeNfcReading")
    val allowResumeNfcReading: Boolean? = null,
    @field:MemberRef(name = "bacByDefaultEnabled")
    val bacByDefaultEnabled: Boolean? = null,
    @field:MemberRef(name = "csCaKeyStoreType")
    val csCaKeyStoreType: String? = null,
    @field:MemberRef(name = "debugModeEnabled")
    val debugModeEnabled: Boolean? = null,
    @field:MemberRef(name = "dsCsEnabled")
    val dsCsEnabled: Boolean? = null,
    @field:MemberRef(name = "eacCaEnabled")
    val eacCaEnabled: Boolean? = null,
    @field:MemberRef(name = "extendedLengthPreference")
    val extendedLengthPreference: ExtendedLengthPreference? = null,
    @field:MemberRef(name = "extendedLengthMaxBufferBlockSize")
    val extendedLengthMaxBufferBlockSize: Int
) {
    /**
     * Each value equals its constant's name; keep them matched.
     */
    enum class AccessControlPreference(
        val value: String
    )
{
    @MemberRef(name = "AUTO") AUTO("AUTO"),
    @MemberRef(name = "BAC_PREFERRED") BAC_PREFERRED("BAC_PREFERRED"),
    @MemberRef(name = "PACE_PREFERRED") PACE_PREFERRED("PACE_PREFERRED"),
    @MemberRef(name = "BAC_ONLY") BAC_ONLY("BAC_ONLY"),
    @MemberRef(name = "PACE_ONLY") PACE_ONLY("PACE_ONLY")
}

    enum class ExtendedLengthPreference(
        val value: String
    )
{
    @MemberRef(name = "AUTO") AUTO("AUTO"),
    @MemberRef(name = "DISABLED") DISABLED("DISABLED")
}
}
