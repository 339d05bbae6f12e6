package unnamed

/**
 * The message enums of the signing-library plugin as the strings the library takes (the constants of
 * SmartIdService and its managers).
 */
object SidStateConverters {
    fun pinSetupStateToString(state: SidApiMessages.PinSetupState): String = when (state) {
        SidApiMessages.PinSetupState.IDENTITY_TOKEN -> "IDENTITYTOKEN"
        SidApiMessages.PinSetupState.KEY_TOKEN -> "KEYTOKEN"
        SidApiMessages.PinSetupState.UNKNOWN -> ""
    }

    fun pinUpdateStateToString(state: SidApiMessages.PinUpdateState): String = when (state) {
        SidApiMessages.PinUpdateState.MODULI_WITH_NONCE_SHA256 -> "MODULI-WITH-NONCE-SHA256"
    }

    fun keyTypeToString(keyType: SidApiMessages.KeyType): String = keyType.name

    fun cancelReasonToString(reason: SidApiMessages.CancelReason): String = reason.name

    /** The wire names drop underscores: USER_REFUSED_RE_KEY is "USER_REFUSED_REKEY". */
    fun toDeleteReason(reason: SidApiMessages.DeleteReason?): String? = when (reason) {
        null -> null
        SidApiMessages.DeleteReason.USER_INITIATED -> "USER_INITIATED"
        SidApiMessages.DeleteReason.SUBMIT_CLIENT2ND_PART_FAILED -> "SUBMITCLIENT2NDPART_FAILED"
        SidApiMessages.DeleteReason.USER_REFUSED_RE_KEY -> "USER_REFUSED_REKEY"
    }
}
