/*
 * Carries a key share with its size and HMAC algorithm name, all nullable.
 */
package ee.talrolor.smartid.dto.upgrade.tse.v11

data class V110ClientShare(val keyShare: String?,
                           val keySize: Int?,
                           val hmacAlgorithm: String?)
