package unnamed

/**
 * JsonKey supplies the JSON names of the two version fields.
 */
internal class TransactionInteractionWrapper {
    @field:JsonKey(name = "LDSVersion")
    internal var ldsVersion: String? = null
    internal var tagList: String? = null

    @field:JsonKey(name = "UnicodeVersion")
    internal var unicodeVersion: String? = null

    internal constructor()
}
