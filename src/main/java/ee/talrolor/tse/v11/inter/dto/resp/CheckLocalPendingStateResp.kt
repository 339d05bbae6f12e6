package ee.talrolor.tse.v11.inter.dto.resp

data class CheckLocalPendingStateResp(
    val tag: String?,
    val keyId: String?,
    val localPendingStateType: String,
    val transactionUUID: String?,
    val modulusBits: String?
) {
    /** A key with a pending state of some type other than "none". */
    fun hasLocalPendingState(): Boolean =
        !keyId.isNullOrEmpty() && localPendingStateType.isNotEmpty() && localPendingStateType != "none"

    fun hasLocalPendingStateForType(type: String): Boolean = hasLocalPendingState() && localPendingStateType == type
}
