package unnamed

import android.os.PowerManager

/**
 * Stateless; each call reads the current flags from the given PowerManager.
 */
internal object PowerModeChecker {

    /**
     * Returns true if either low power standby is enabled, or the device is in light idle mode.
     */
    fun isLowPowerMode(powerManager: PowerManager): Boolean =
        powerManager.isLowPowerStandbyEnabled || powerManager.isDeviceLightIdleMode
}
