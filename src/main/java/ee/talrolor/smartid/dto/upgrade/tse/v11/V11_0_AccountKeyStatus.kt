package ee.talrolor.smartid.dto.upgrade.tse.v11

/**
 * Status of a key within the account.
 */
data class V11_0_AccountKeyStatus(
    /**
     * UUID of the key
     */
    val keyUUID: String?,

    /**
     * type of the key
     */
    val keyType: String?,

    /**
     * status of this key
     */
    val status: String?,

    /**
     * Lock information of the key.
     */
    val lockInfo: V11_0_AccountKeyLockInfo?
)
