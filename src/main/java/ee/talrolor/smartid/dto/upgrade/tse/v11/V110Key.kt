/*
 * Holds one key's values in read-only properties: a nullable share, nullable strings, integer bit
 * and PIN lengths, and a format version number.
 */
package ee.talrolor.smartid.dto.upgrade.tse.v11

data class V110Key constructor(val d1Prime: V110ClientShare?, val n1: String?, val compositeModulusBits: Int, val compositeModulus: String?, val keyPinLength: Int,
                               val keyUUID: String?, val dhDerivedKey: String?,
                               val szId: String?, val formatVersion: Int) {

    companion object {

        /**
         * Declared const, so the value 6 is inlined at each use site when compiled.
         */
        const val CURRENT_FORMAT_VERSION = 6
    }
}
