package unnamed

/**
 * Read position of PropertiesManagerDeviceAttestationImpl's string decoder.
 */
class DecodeCursor {
    @JvmField
    var position: Int = 0
}
