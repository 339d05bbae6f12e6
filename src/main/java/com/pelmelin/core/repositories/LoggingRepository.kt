package com.pelmelin.core.repositories

import android.content.Context
import com.pelmelin.core.utils.LogUtils
import nl.galtatia.logging.android.RemoteLogger
import nl.galtatia.mrtd.model.ReadIDSession

/**
 * Logs the NFC screens' device orientation and manual key use to the session's analytics: the entries BaseLogger has a
 * member for go into the session's log message (RemoteLogger), each entry also to the console.
 */
class LoggingRepository(private val context: Context, private val readIDDataRepository: ReadIDDataRepository) {

    /** The orientations (portrait or not) the NFC screen was shown in: the first and the last. */
    var firstPresentedPortrait: Boolean? = null
        private set
    var lastPresentedPortrait: Boolean? = null
        private set

    fun logNFCDeviceOrientationPresented(portrait: Boolean) {
        if (firstPresentedPortrait == null) firstPresentedPortrait = portrait
        lastPresentedPortrait = portrait
        remoteLogger()?.logNFCDeviceOrientationPresented(portrait)
        log("NFC screen presented in ${if (portrait) "portrait" else "landscape"}")
    }

    /** The orientation the activity asks for (ActivityInfo.SCREEN_ORIENTATION_*), null without one. */
    fun logNFCDeviceOrientationConfiguration(requestedOrientation: Int?) {
        remoteLogger()?.logNFCDeviceOrientationConfiguration(requestedOrientation)
        log("NFC screen orientation configuration: $requestedOrientation")
    }

    fun logNFCDeviceOrientationOnScreenExit(exitPortrait: Boolean?, changed: Boolean) {
        log("NFC screen left in ${if (exitPortrait == false) "landscape" else "portrait"}, orientation changed: $changed")
    }

    fun logNFCTimeouts(timeouts: List<Long>, timedOut: Boolean) {
        log("NFC timeouts $timeouts, timed out: $timedOut")
    }

    /** The NFC key was keyed in on the manual input screen; [isFront] as the screen passes it (false for identity cards). */
    fun logManualKeyUsed(isFront: Boolean) {
        readIDDataRepository.isManualInputUsed = true
        remoteLogger()?.logManualKeyUsed(isFront)
        log("manual key used (${if (isFront) "front" else "back"} page)")
    }

    /** A capture or read starts over in [session]: what is logged next belongs to the new attempt. */
    fun restartAnalytics(session: ReadIDSession) {
        LogUtils.i("analytics", "${session.sessionId}: analytics restarted")
    }

    /** The session's remote logger: loggers of one session add to the log message the session keeps. */
    private fun remoteLogger(): RemoteLogger? = readIDDataRepository.readIDSession?.let { RemoteLogger.create(context, it) }

    private fun log(message: String) {
        LogUtils.i("nfc_read", "${readIDDataRepository.readIDSession?.sessionId ?: "-"}: $message")
    }
}
