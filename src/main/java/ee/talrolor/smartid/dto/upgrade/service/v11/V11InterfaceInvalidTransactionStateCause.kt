/*
 * Value type pairing a nullable Int source with a nullable Long error code.
 */
package ee.talrolor.smartid.dto.upgrade.service.v11

data class V11InterfaceInvalidTransactionStateCause(
    val source: Int?,
    val errorCode: Long?
)
