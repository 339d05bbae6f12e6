/*
 * Gson-mapped holder of two nullable strings; ldsVersion reads JSON key LDSVersion.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class LdsParams {
    @SerializedName("LDSVersion")
    internal var ldsVersion: String? = null

    internal var tagList: String? = null
}
