/*
 * Groups a key's UUID, type, status text and optional lock details, and every field may be null.
 */
package ee.talrolor.smartid.dto.upgrade.tse.v11

data class V110AccountKeyStatus(val keyUUID: String?,
                                val keyType: String?,
                                val status: String?,
                                val lockInfo: V110AccountKeyLockInfo?)
