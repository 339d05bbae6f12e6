package unnamed

import android.os.Build
import java.util.Locale

object CameraNoResponseWhenEnablingFlashQuirk {
    /**
     * True on Spreadtrum SoCs (API 31+), on "ums" hardware, and on Itel devices with "sp" hardware.
     */
    @JvmStatic
    fun hasFlashResponseQuirk(): Boolean {
        // SOC_MANUFACTURER exists only from API 31, so the version check must run first; hardware
        // names are compared under Locale.ROOT.
        return (Build.VERSION.SDK_INT >= 31 && "Spreadtrum".equals(Build.SOC_MANUFACTURER, ignoreCase = true)) ||
                Build.HARDWARE.lowercase(Locale.ROOT).startsWith("ums") ||
                ((Build.MANUFACTURER.equals("Itel", ignoreCase = true) || Build.BRAND.equals("Itel", ignoreCase = true))
                        && Build.HARDWARE.lowercase(Locale.ROOT).startsWith("sp"))
    }
}
