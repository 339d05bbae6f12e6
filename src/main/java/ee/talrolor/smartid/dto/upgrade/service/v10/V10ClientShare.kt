/*
 * Pairs a client key share with its size; both may be null.
 */
package ee.talrolor.smartid.dto.upgrade.service.v10

data class V10ClientShare(
    val keyShare: String?,
    val keySize: Int?
)
