/*
 * Collects app, device and country details into a LogMessage and posts it as JSON to the
 * configured endpoint on a background thread. create reuses the message stored in the session's
 * internal state, so loggers for one session add to one shared message. Each collection step turns
 * its own failures into warnings. send swallows network and serialization errors, then passes the
 * message to the session if the session can send analytics.
 */
package nl.galtatia.logging.android

import android.content.Context
import android.nfc.NfcManager
import android.os.Build
import android.telephony.TelephonyManager
import java.io.BufferedOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.nio.charset.StandardCharsets
import java.util.ConcurrentModificationException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.logging.Level
import nl.galtatia.iddoc.connector.api.AnalyticsSender
import nl.galtatia.logging.data.LogMessage
import nl.galtatia.mrtd.model.ReadIDSession
import nl.galtatia.mrtd.model.ReadIDSessionInternalStateProxy
import unnamed.BaseLogger
import com.google.gson.JsonNull
import unnamed.LogPoster

internal class RemoteLogger(
    readIDSession: ReadIDSession?,
    logMessage: LogMessage,
    private val threadPool : ExecutorService,
    private val logPoster : LogPoster
) : BaseLogger(logMessage, readIDSession) {
    companion object {
        @JvmStatic
        fun create(
            context: Context,
            readIDSession: ReadIDSession?
        ): RemoteLogger {
            val logger = RemoteLogger(readIDSession, getLogMessageFromReadIDSession(readIDSession))
            logger.logApp(context)
            logger.logDeviceInfo(context)
            logger.logMobileCountryCode(context)
            return logger
        }

        /**
         * Returns the session's stored message. On first use it creates one and stores it wrapped
         * in SerializableLogMessage, so the message survives session serialization. A null session
         * gets a fresh message that is not shared.
         */
        private fun getLogMessageFromReadIDSession(readIDSession: ReadIDSession?): LogMessage {
            if (readIDSession == null) {
                return LogMessage()
            }
            var logMessage: LogMessage
            val data = ReadIDSessionInternalStateProxy.getInternalState(readIDSession, "LogMessage")
            if (data is SerializableLogMessage) {
                logMessage = data.logMessage
            } else {
                logMessage = LogMessage()
                ReadIDSessionInternalStateProxy.setInternalState(
                    readIDSession, "LogMessage", SerializableLogMessage(logMessage)
                )
            }
            return logMessage
        }
    }

    /**
     * Each logger gets its own cached thread pool and its own LogPoster.
     */
    private constructor(session: ReadIDSession?, logMessage: LogMessage) : this(
        session, logMessage, Executors.newCachedThreadPool(), LogPoster()
    )

    private fun logApp(context: Context) {
        try {
            val packageManager = context.packageManager
            val packageName = context.packageName
            // Without a package manager or name, nothing is logged. Lookups that throw, such as
            // getPackageInfo, fall into the catch below and become a warning.
            if (packageManager == null || packageName == null) {
                return
            }
            val version = packageManager.getPackageInfo(packageName, 0).versionName
            val name = packageManager.getApplicationLabel(context.applicationInfo).toString()
            var startupCount = 0
            // The count is read from the same preferences key that increaseVizStartupCount
            // increments, and it defaults to 0 when it was never written.
            context.getSharedPreferences("readid_preferences", Context.MODE_PRIVATE).let {
                startupCount = it.getInt("viz_startup_count", 0)
            }
            logApp(packageName, version, name, startupCount)
        } catch (e: Exception) {
            logThrowable("RemoteLogger.logApp", e)
        }
    }


    private fun logDeviceInfo(context: Context) {
        try {
            val brand = Build.BRAND
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            val androidVersion = Build.VERSION.RELEASE
            // NFC support is taken from whether the system NFC service has an adapter.
            val hasNfc = (context.getSystemService(
                Context.NFC_SERVICE
            ) as? NfcManager)?.defaultAdapter != null
            logDeviceInfo(brand, manufacturer, model, androidVersion, hasNfc)
        } catch (e: Exception) {
            logThrowable("RemoteLogger.logDeviceInfo", e)
        }
    }

    private fun logMobileCountryCode(context: Context) {
        try {
            val telephonyManager = context
                .getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            // Devices without a telephony service skip the country code silently rather than
            // logging a warning.
            if (telephonyManager != null) {
                logMobileCountryCode(telephonyManager.networkCountryIso)
            }
        } catch (e: Exception) {
            logThrowable("RemoteLogger.logMobileCountryCode", e)
        }
    }

    private fun logThrowable(method: String, throwable: Throwable?) {
        if (throwable != null) {
            log(Level.WARNING, throwable)
        }
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk later, so logApp below
     * reads the new value: a stored 3 becomes 4, and 4 is logged.
     */
    fun increaseVizStartupCount(context: Context) {
        context.getSharedPreferences("readid_preferences", Context.MODE_PRIVATE).let {
            val startupCount = it.getInt("viz_startup_count", 0)
            with(it.edit()) {
                putInt("viz_startup_count", startupCount+1)
                apply()
            }
        }
        logApp(context)
    }

    fun send() {
        // Captured before scheduling, so the task uses the message referenced at call time.
        val logMessage = this.logMessage
        try {
            // execute can throw, for example when the pool rejects the task; the outer catch turns
            // that into a warning.
            threadPool.execute {
                // If logging is disabled or there is no Gson, the upload is skipped, but the
                // analytics hand-off below still runs.
                if (LoggerConfiguration.isEnabled) {
                    val gson = logPoster.gson
                    if (gson != null) {
                        try {
                            // Gson walks the live message; if another thread changes it during
                            // serialization, the resulting ConcurrentModificationException drops
                            // this upload.
                            val jsonString = (if (logMessage == null) {
                                gson.toJson(JsonNull.INSTANCE)
                            } else {
                                gson.toJson(logMessage, logMessage.javaClass)
                            })!!
                            var urlConnection: HttpURLConnection? = null
                            try {
                                // A null url, left by a rejected default, throws
                                // NullPointerException here; the catch below swallows it, so
                                // nothing is sent.
                                urlConnection = LoggerConfiguration.url!!.openConnection() as HttpURLConnection
                                val out = jsonString.toByteArray(StandardCharsets.UTF_8)

                                urlConnection.doOutput = true
                                urlConnection.setRequestProperty("accept", "application/json")
                                urlConnection.setRequestProperty("Content-Type", "application/json")
                                // Fixed-length mode sends the exact byte count as Content-Length
                                // instead of buffering or chunking, and it must be set before the
                                // output stream is opened.
                                urlConnection.setFixedLengthStreamingMode(out.size)
                                BufferedOutputStream(urlConnection.outputStream).use {
                                    it.write(out)
                                    it.flush()
                                }
                                // Reading the response code makes the request complete; the value
                                // itself is not used.
                                urlConnection.responseCode
                            } catch (e: NullPointerException) {
                            } catch (e: IOException) {
                            } catch (e: ClassCastException) {
                            } catch (e: AssertionError) {
                            } finally {
                                try {
                                    urlConnection?.disconnect()
                                } catch (e: Exception) {
                                }
                            }
                        } catch (e: ConcurrentModificationException) {
                        }
                    }
                }
                // The session may also forward the log message as analytics
                (readIDSession as? AnalyticsSender)?.sendAnalytics(logMessage)
            }
        } catch (e: Exception) {
            logThrowable("RemoteLogger.send", e)
        }
    }
}
