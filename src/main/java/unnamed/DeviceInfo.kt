package unnamed

import java.io.Serializable

data class DeviceInfo(
    @field:JsonName(name = "manufacturer") val manufacturer: String,
    @field:JsonName(name = "deviceModel") val deviceModel: String
) : Serializable {
    /**
     * Labels the fields a and b instead of their property names.
     */
    override fun toString(): String = "resetFailedSubmitClientSecondPartStates(a=$manufacturer, b=$deviceModel)"
}
