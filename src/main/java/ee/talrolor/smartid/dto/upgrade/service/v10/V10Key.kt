package ee.talrolor.smartid.dto.upgrade.service.v10

/**
 * V10 key representation
 */
data class V10Key(
    val d1Prime: V10ClientShare?,
    val n1: String?,
    val compositeModulusBits: Int,

    val keyPinLength: Int,
    val dhDerivedKeyId: String?,
    val dhDerivedKey: String?,
    val szId: String?,

    val formatVersion: Int
)
