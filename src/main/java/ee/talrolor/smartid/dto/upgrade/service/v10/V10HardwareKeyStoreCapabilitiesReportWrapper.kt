/*
 * Wraps a capabilities report with two version strings, all nullable.
 */
package ee.talrolor.smartid.dto.upgrade.service.v10

class V10HardwareKeyStoreCapabilitiesReportWrapper(
    val report: V10HardwareKeyStoreCapabilitiesReport?,
    val serviceVersion: String?,
    val deviceApiVersion: String?
)
