package unnamed

internal class LdsParams {
    /**
     * The serialized key is "LDSVersion" rather than the property name.
     */
    @JsonName(name = "LDSVersion")
    internal var ldsVersion: String? = null

    internal var tagList: String? = null
}
