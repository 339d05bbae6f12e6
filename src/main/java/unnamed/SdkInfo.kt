package unnamed

import android.system.Os
import android.system.OsConstants

/**
 * The platform's memory page size in bytes, reported with the device.
 */
object SdkInfo {
    fun pageSize(): Int = Os.sysconf(OsConstants._SC_PAGESIZE).toInt()
}
