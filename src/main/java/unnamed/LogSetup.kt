package unnamed

import android.content.Context
import android.content.pm.ApplicationInfo
import java.util.logging.Level
import java.util.logging.Logger

/** Sets the ID-card library's log level: everything in a debuggable build, warnings and worse otherwise. */
object LogSetup {
    fun configure(context: Context, logger: Logger) {
        val debuggable = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        logger.level = if (debuggable) Level.ALL else Level.WARNING
        logger.useParentHandlers = false
    }
}
