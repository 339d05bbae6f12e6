package unnamed

/**
 * The log's device section: the phone, its NFC and the compute frameworks the OCR can use, each
 * null until set.
 */
class DeviceInfoLog {
    internal var brand: String? = null
    internal var manufacturer: String? = null
    internal var model: String? = null
    internal var osVersion: String? = null
    internal var platform: String? = null
    internal var canReadNFC: Boolean? = null
    internal var extendedLengthApduSupported: Boolean? = null
    internal var maxTransceiveLength: Int? = null
    internal var computeFramework: String? = null
    internal var computeFrameworksSupported: String? = null
}
