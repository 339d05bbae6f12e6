/*
 * A Gson-serializable value pairing a device's manufacturer and model strings.
 */
package unnamed

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DeviceInfo(
    @field:SerializedName("manufacturer") val manufacturer: String,
    @field:SerializedName("deviceModel") val deviceModel: String
) : Serializable {
    /**
     * Prints the two fields under the labels a and b instead of using the data class default
     * format.
     */
    override fun toString(): String = "resetFailedSubmitClientSecondPartStates(a=$manufacturer, b=$deviceModel)"
}
