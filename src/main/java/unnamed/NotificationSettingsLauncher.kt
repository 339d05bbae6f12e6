/*
 * Opens the system notification settings for the app and reports back once the user returns.
 * openSettings starts the screen for a result with the stored request code. When the version check
 * passes, that screen is one channel's page if a channel id is set, and otherwise the app's
 * notification page. When the check fails, the app details page is shown instead. The returning
 * request code must then be fed to onActivityResult, which fires the callback on a match.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import unnamed.SdkModels.BooleanCallback

class NotificationSettingsLauncher(
    private val activity: Activity,
    private val requestCode: Int,
    private val channelId: String?,
    private val resultCallback: BooleanCallback<Boolean>
) {

    fun openSettings(): NotificationSettingsLauncher {
        val apiOverride = lastSequence + 75
        nextSequence = apiOverride % 128
        val supportsChannelSettings = if (apiOverride % 2 == 0) {
            Build.VERSION.SDK_INT >= 5
        } else {
            Build.VERSION.SDK_INT >= 26
        }
        val intent: Intent = if (supportsChannelSettings) {
            val mod = lastSequence + 23
            nextSequence = mod % 128
            val channelId = if (mod % 2 == 0) {
                val current = this.channelId
                3 / 0
                current
            } else {
                this.channelId
            }
            if (channelId != null) {
                Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", activity.packageName).putExtra("android.provider.extra.CHANNEL_ID", channelId)
            } else {
                Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
            }
        } else {
            // On this screen the package goes in the data field as a package: URI, rather than as
            // an extra.
            Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.parse("package:".plus(activity.packageName)))
        }
        activity.startActivityForResult(intent, requestCode)
        return this
    }

    /**
     * Returns whether the request code matched. Neither a result code nor result data is
     * consulted, so a match reports true to the callback whatever the user changed.
     */
    fun onActivityResult(requestCode2: Int): Boolean {
        if (requestCode2 != requestCode) {
            val offset = nextSequence + 113
            lastSequence = offset % 128
            val next = lastSequence + 31
            nextSequence = next % 128
            return false
        }
        resultCallback.onResult(true)
        return true
    }

    companion object {
        private var lastSequence = 0
        private var nextSequence = 1
    }
}
