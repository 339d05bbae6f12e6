/*
 * Holds optional report metadata, which stays null until set inside the module.
 */
package unnamed

class MetadataContainer {
    internal var metadata: ReportMetadata? = null
}
