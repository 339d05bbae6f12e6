package nl.galtatia.analytics.models

/**
 * One NFC attempt; paceEnabled is nullable, unlike extendedLengthEnabled, so it may stay unknown.
 */
data class NfcAttempt(
    val accessControlPriority: AccessControlPriority,
    /** Whether the extended length was enabled for this attempt. */
    val extendedLengthEnabled: Boolean,
    /** Whether PACE was enabled for this attempt. */
    val paceEnabled: Boolean?,
    val timestamp: Long,
    val resumeAttempts: Int,
) {
    /**
     * Each value matches its constant's name exactly.
     */
    enum class AccessControlPriority(val value: String) {
        /** BAC, then PACE */
        BAC_PACE("BAC_PACE"),
        /** PACE, then BAC */
        PACE_BAC("PACE_BAC"),
        /** BAC-only Access Control. */
        BAC("BAC"),
        /** PACE-only Access Control. */
        PACE("PACE"),
        /** PACE Access Control using the native iOS 16 implementation. */
        PACE_IOS16_NATIVE("PACE_IOS16_NATIVE")
    }
}
