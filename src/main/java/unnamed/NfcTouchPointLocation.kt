package unnamed

import com.pelmelin.core.animations.TouchPointLocation
import com.pelmelin.core.results.DeviceNFCLocation

/**
 * Where a device's NFC antenna lies on the phone image. The back positions form a grid of four
 * rows (top to bottom) by three columns (left to right), in the order DeviceNFCLocation lists
 * them; the front position lies top left.
 */
class NfcTouchPointLocation(private val location: DeviceNFCLocation) : TouchPointLocation {

    private val row: Int
        get() = if (location == DeviceNFCLocation.FRONT_TOP_LEFT) 0 else location.ordinal / 3

    private val column: Int
        get() = if (location == DeviceNFCLocation.FRONT_TOP_LEFT) 0 else location.ordinal % 3

    override val offsetXPercentage: Float
        get() = (column - 1) * 0.3f

    override val offsetYPercentage: Float
        get() = -0.375f + row * 0.25f
}
