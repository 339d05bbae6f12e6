/*
 * Groups tags, key labels, a class name, a file name and storage-encryption settings; no field has
 * a default, so each must be supplied at construction.
 */
package ee.talrolor.smartid.dto

data class TseProperties(
    val tags: List<String>,
    val keyLabels: List<String>,
    val factoryFullyQualifiedClassName: String,
    val propertiesFilename: String,
    val hardwareKeyStoreBasedStorageEncryptionEnabled: Boolean,
    val hardwareKeyStoreBasedStorageEncryptionPreferredType: String,
    val hardwareKeyStoreBasedStorageEncryptionBlocklist: List<String>,
)
