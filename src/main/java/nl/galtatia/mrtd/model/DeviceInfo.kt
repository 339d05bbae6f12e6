/*
 * Plain mutable record of device details and card-communication limits, where every field starts
 * null until something assigns it.
 */
package nl.galtatia.mrtd.model

import java.io.Serializable

class DeviceInfo : Serializable {
    var manufacturer: String? = null
    var model: String? = null
    var brand: String? = null
    var osVersion: String? = null
    var platform: String? = null
    var maxTransceiveLength: Int? = null
    var extendedLengthApduSupported: Boolean? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
