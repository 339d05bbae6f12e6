/*
 * Nullable holder for a key share, its size and HMAC algorithm name.
 */
package ee.talrolor.smartid.dto.upgrade.tse.v11

data class V11_0_ClientShare(
    val keyShare: String?,
    val keySize: Int?,
    val hmacAlgorithm: String?
)
