/*
 * Creates a remote logger bound to one ReadID session and reports the chosen compute framework
 * together with the frameworks listed for the given context.
 */
package unnamed

import android.content.Context
import nl.galtatia.analytics.models.ComputeFramework
import nl.galtatia.logging.android.RemoteLogger
import nl.galtatia.mrtd.model.ReadIDSession

class CancelTransactionParams(context: Context, readIdSession: ReadIDSession) {
    @JvmField
    val logger: RemoteLogger = RemoteLogger.create(context, readIdSession)

    fun logComputeFrameworks(context: Context?, isVulkan: Boolean) {
        if (context == null) {
            return
        }

        val framework = if (isVulkan) "vulkan" else "renderscript"
        // Names are lowercased so they take the same form as the chosen vulkan or renderscript
        // string.
        logger.logComputeFrameworks(framework, CancelRPRequestParams.c(context)
            .map<ComputeFramework, String>(ComputeFramework::name)
            .map<String, String>(String::lowercase))
    }
}
