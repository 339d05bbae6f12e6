/*
 * Drives the resolution of a mobile services availability error, using either Huawei Mobile
 * Services or Google Play services as chosen by writeMode. resolveAndLaunch turns readMode into an
 * error code with ErrorCodeMapper, asks the matching availability API for a resolution Intent and
 * starts it for a result. If there is no intent, it reports false to the callback at once. Later,
 * onActivityResult receives the returning request code, checks availability again and passes the
 * outcome to the callback.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import unnamed.SdkModels.BooleanCallback
import unnamed.SdkModels.ServiceConfig
import unnamed.SdkModels.ServiceKind

class ServiceErrorResolver(
    private val activity: Activity,
    private val requestCode: Int,
    private val writeMode: ServiceKind,
    private val readMode: ServiceConfig,
    private val resultCallback: BooleanCallback<Boolean>
) {

    fun resolveAndLaunch(): Boolean {
        val entry = lastSequence + 65
        nextSequence = entry % 128
        val service = ErrorCodeMapper.toErrorCode(readMode)
        if (entry % 2 != 0) {
            13 / 0
        }
        val status = writeMode === ServiceKind.HMS
        // Any kind other than HMS or GMS gets no intent and takes the failure branch below.
        val mod: Intent? = if (status) {
            val intent = com.huawei.hms.api.HuaweiApiAvailability.getInstance().getResolveErrorIntent(activity, service)
            val offset = nextSequence + 11
            lastSequence = offset % 128
            intent
        } else if (writeMode === ServiceKind.GMS) {
            val intent = PlayServicesAvailability.getInstance().getErrorResolutionIntent(activity, service, null)
            val offset = lastSequence + 87
            nextSequence = offset % 128
            intent
        } else {
            null
        }
        // With no intent, no activity is started and the callback hears false straight away.
        return if (mod == null) {
            val offset = lastSequence + 15
            nextSequence = offset % 128
            if (offset % 2 == 0) {
                resultCallback.onResult(false)
                false
            } else {
                resultCallback.onResult(false)
                true
            }
        } else {
            // The outcome is reported later, from onActivityResult, once the started activity
            // returns with requestCode.
            activity.startActivityForResult(mod, requestCode)
            true
        }
    }

    fun onActivityResult(requestCode2: Int): Boolean {
        val entry = nextSequence + 33
        lastSequence = entry % 128
        if (entry % 2 == 0) {
            throw NullPointerException()
        }
        // A different request code belongs to another flow, so this returns false and leaves the
        // callback untouched, which lets the caller route the result elsewhere.
        return if (requestCode2 != requestCode) {
            val offset = lastSequence + 67
            nextSequence = offset % 128
            false
        } else {
            resultCallback.onResult(isServiceAvailable())
            true
        }
    }

    /**
     * Checks availability afresh with the API that matches writeMode. Both APIs treat a status of
     * 0 as available, and any other status counts as unavailable.
     */
    private fun isServiceAvailable(): Boolean {
        return when (writeMode) {
            ServiceKind.GMS -> {
                if (PlayServicesAvailability.getInstance().checkAvailability(activity) == 0) {
                    val offset2 = nextSequence + 121
                    lastSequence = offset2 % 128
                    true
                } else {
                    false
                }
            }
            else -> {
                val offset3 = lastSequence + 59
                nextSequence = offset3 % 128
                // Only HMS on an even offset is accepted; every other case is unsupported
                if (offset3 % 2 != 0 || writeMode !== ServiceKind.HMS) {
                    throw UnsupportedServiceException()
                }
                val offset4 = nextSequence + 109
                lastSequence = offset4 % 128
                if (offset4 % 2 == 0) {
                    com.huawei.hms.api.HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(activity)
                    throw NullPointerException()
                }
                if (com.huawei.hms.api.HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(activity) == 0) {
                    true
                } else {
                    val offset5 = lastSequence + 7
                    nextSequence = offset5 % 128
                    false
                }
            }
        }
    }

    companion object {
        private var lastSequence = 1
        private var nextSequence = 0
    }
}
