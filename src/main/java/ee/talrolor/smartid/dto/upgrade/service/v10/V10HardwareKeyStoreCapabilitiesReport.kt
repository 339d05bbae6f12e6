/*
 * Reports key store types and attestation details, all as nullable strings.
 */
package ee.talrolor.smartid.dto.upgrade.service.v10

/**
 * Plain class, not data class, so instances compare by identity and have no copy.
 */
class V10HardwareKeyStoreCapabilitiesReport(
    val aesKeyStore: String?,
    val ecKeyStore: String?,
    val rsaKeyStore: String?,
    val attestationRoot: String?,
    val attestedKeymaster: String?,
    val attestedAppPackageName: String?,
    val attestedAppVersion: String?,
    val attestedAppDigest: String?,
    val attestedVerifiedBootState: String?
)
