/*
 * Gson model of three nullable strings, where two map to the JSON names in SerializedName and
 * tagList keeps its field name.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class TransactionInteractionWrapper {
    @field:SerializedName("LDSVersion")
    internal var ldsVersion: String? = null
    internal var tagList: String? = null

    @field:SerializedName("UnicodeVersion")
    internal var unicodeVersion: String? = null

    internal constructor()
}
