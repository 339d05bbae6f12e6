/*
 * Bundles a Tse with the tags, key labels, properties file name and hardware key store storage
 * encryption settings it is registered with, and reads its version code and version name once when
 * the object is built.
 */
package ee.talrolor.smartid.manager.impl.tse

import ee.talrolor.tse.v11.inter.Tse

public data class TseReference(
    public val tse: Tse,
    public val tags: List<String>,
    public val keyLabels: List<String>,
    public val propertiesFilename: String,
    public val hardwareKeyStoreBasedStorageEncryptionEnabled: Boolean,
    public val hardwareKeyStoreBasedStorageEncryptionPreferredType: String,
    public val hardwareKeyStoreBasedStorageEncryptionBlocklist: List<String>
) {
    /**
     * Computed in the class body, so this and versionName are not part of the generated equals,
     * hashCode, copy or componentN.
     */
    public val versionCode: Long = tse.getVersionCode()
    public val versionName: String? = tse.getVersion()

    /**
     * Prints the Tse only as its cached version name and code, so the Tse object's own toString is
     * never called.
     */
    override fun toString(): String {
        return "TseReference(tse=Tse(version=${versionName}, versionCode=${versionCode}), tags=${tags}, keyLabels=${keyLabels}, propertiesFilename='${propertiesFilename}', hardwareKeyStoreBasedStorageEncryptionEnabled='${hardwareKeyStoreBasedStorageEncryptionEnabled}', hardwareKeyStoreBasedStorageEncryptionPreferredType='${hardwareKeyStoreBasedStorageEncryptionPreferredType}', hardwareKeyStoreBasedStorageEncryptionBlocklist='${hardwareKeyStoreBasedStorageEncryptionBlocklist}')"
    }
}
