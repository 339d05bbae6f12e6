package com.pelmelin.core

import activities.AllOrientationActivity
import activities.InheritOrientationActivity
import activities.LandscapeActivity
import activities.PortraitActivity
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Build
import com.pelmelin.core.configuration.AccessControlOption
import com.pelmelin.core.configuration.ManualInputMode
import com.pelmelin.core.configuration.ScreenOrientation
import com.pelmelin.core.exceptions.NFCNotSupportedException
import com.pelmelin.core.flows.base.Flow
import com.pelmelin.core.flows.base.NFCFlowInterface
import com.pelmelin.core.flows.base.NFCOnlyFlowInterface
import com.pelmelin.core.flows.base.NFCWithAccessControlFlowInterface
import com.pelmelin.core.flows.base.NFCWithVIZFallbackFlowInterface
import com.pelmelin.core.flows.base.VIZFlowInterface
import com.pelmelin.core.results.BaseResult
import com.pelmelin.core.results.Failure
import com.pelmelin.core.utils.LogUtils
import com.pelmelin.core.utils.NfcUtils
import com.pelmelin.core.utils.ReflectionUtils
import com.pelmelin.core.utils.isClientServerSession
import java.lang.reflect.InvocationTargetException

/**
 * Main ReadID SDK class for easy and straight forward front-end integration.
 */
object ReadIDUI {

    private const val TAG = "ReadIDUI"

    /**
     * Validation to check if verifier dependency is added in case of client-only SDK variant.
     */
    private fun checkClientOnlyDependencies(flow: Flow) {
        // check verifier dependency in case of client-only SDK variant
        if (!flow.isClientServerSession()) {
            try {
                Class.forName(ReflectionUtils.CLASS_MRTD_VERIFIER_IMPL)
            } catch (e: ClassNotFoundException) {
                throw IllegalStateException("Could not find verifier dependency. Add nl.galtatia.mrtd:galtatia-mrtd-verifier-android dependency, or set Flow.accessKey, Flow.oAuthToken or Flow.readIDSession (from the previous flow result) to use the SDK as client-server variant.")
            }
        }
    }

    /**
     * Validation to check that iddoc-connector dependency is added in case of client-server SDK variant.
     */
    private fun checkClientServerDependencies(flow: Flow) {
        // check iddoc-connector dependency in case of client-server SDK variant
        if (flow.isClientServerSession()) {
            try {
                Class.forName(ReflectionUtils.CLASS_CLIENT_SERVER_READID_SESSION)
            } catch (e: ClassNotFoundException) {
                throw IllegalStateException("Could not find iddoc-connector dependency. Add dependency: nl.galtatia.nfcjmrtd:iddoc-connector")
            }
        }
    }

    /**
     * Validation to check the existence of NFC dependency and availability of NFC on the device running the app.
     */
    private fun checkNfcDependencies(flow: Flow, context: Context) {
        if (flow is NFCFlowInterface) {
            // check NFC availability
            if (flow !is NFCWithVIZFallbackFlowInterface && !NfcUtils.isNfcSupported(context)) {
                throw NFCNotSupportedException()
            }

            // check NFC UI component
            try {
                Class.forName(ReflectionUtils.CLASS_NFC_NAVIGATION_HELPER)
            } catch (e: ClassNotFoundException) {
                throw IllegalStateException("Could not find ReadID UI NFC dependency. Add dependency: com.pelmelin:readid-ui-nfc")
            }
        }
    }

    /**
     * Validation to check the existence of VIZ dependency.
     */
    private fun checkVizDependencies(flow: Flow) {
        if (flow is VIZFlowInterface) {
            // check VIZ UI component
            try {
                Class.forName(ReflectionUtils.CLASS_VIZ_NAVIGATION_HELPER)
            } catch (e: ClassNotFoundException) {
                throw IllegalStateException("Could not find ReadID UI VIZ dependency. Add dependency: com.pelmelin:readid-ui-viz")
            }
            // check barcode-scanning dependency
            try {
                // Each class is looked up by name so that a missing dependency fails here with a
                // clear message rather than midway through the flow.
                Class.forName(ReflectionUtils.CLASS_BARCODE_SCANNER)
            } catch (e: ClassNotFoundException) {
                throw IllegalStateException("Could not find barcode-scanning dependency. Add dependency: com.google.mlkit:barcode-scanning or com.google.android.gms:play-services-mlkit-barcode-scanning")
            }
            // check face-detection dependency
            try {
                Class.forName(ReflectionUtils.CLASS_FACE_DETECTION)
            } catch (e: ClassNotFoundException) {
                throw IllegalStateException("Could not find face-detection dependency. Add dependency: com.google.mlkit:face-detection or com.google.android.gms:play-services-mlkit-face-detection")
            }
        }
    }

    /**
     * Use this method if you at some point want to clear out the library internal storage (i.e. after reading document or before start of new reading process)
     */
    @JvmStatic
    fun clearAllData() {
        // The session is nulled separately because resetData is not relied on to clear it.
        ReadIDData.run {
            readIDSession = null
            resetData(true, true)
        }
    }

    /**
     * Creates embeddable intent for main Flow.
     *
     * IMPORTANT: To run flow, this function also makes all validations which can be found in 'check*Dependencies' functions above
     */
    @JvmStatic
    fun createIntent(context: Context, flow: Flow): Intent {
        // Validation runs before clearAllData, so a rejected flow throws without wiping the data
        // stored by the previous flow.
        checkClientServerDependencies(flow)
        checkClientOnlyDependencies(flow)
        checkVizDependencies(flow)
        checkNfcDependencies(flow, context)

        if (flow is NFCWithAccessControlFlowInterface) {
            val manualInputMode = flow.manualInputMode
            // Manual CAN entry (CAN_ONLY or ALL) cannot be combined with BAC_ONLY access control,
            // so that pairing is rejected.
            if ((manualInputMode == ManualInputMode.CAN_ONLY || manualInputMode == ManualInputMode.ALL) && flow.accessControlOption == AccessControlOption.BAC_ONLY) {
                throw IllegalArgumentException("Manual input for CAN cannot be enabled in combination with AccessControlOption.BAC_ONY!")
            }
        }

        // Clearing comes first because it nulls the session; the session is then set from this
        // flow, so nothing from an earlier run carries over.
        clearAllData()
        ReadIDData.run {
            setFlow(flow)
            readIDSession = flow.readIDSession

            // Only NFC-only flows bring document info and an access key; other flows keep the
            // values left empty by clearAllData.
            if (flow is NFCOnlyFlowInterface) {
                documentInfo = flow.documentInfo
                nfcAccessKey = flow.nfcAccessKey
            }
            // clearAllData took the document types from the earlier flow; they come from this one.
            resetInternalDocumentTypes()
        }

        // Kotlin's lowercase() is locale-independent, so the match does not depend on the device
        // language.
        val isNothing: Boolean = Build.MANUFACTURER.lowercase() == "nothing"
        // When Build.MANUFACTURER is "nothing", ALLOW_ALL and INHERIT both open PortraitActivity;
        // LANDSCAPE_ONLY is not overridden.
        val targetActivity = when (flow.screenOrientation) {
            ScreenOrientation.ALLOW_ALL -> {
                when {
                    // Nothing devices are always forced to portrait mode
                    isNothing -> PortraitActivity::class.java
                    else -> AllOrientationActivity::class.java
                }
            }
            ScreenOrientation.PORTRAIT_ONLY -> PortraitActivity::class.java
            ScreenOrientation.INHERIT -> {
                when {
                    // Nothing devices are always forced to portrait mode
                    isNothing -> PortraitActivity::class.java
                    else -> InheritOrientationActivity::class.java
                }
            }
            ScreenOrientation.LANDSCAPE_ONLY -> LandscapeActivity::class.java
        }

        return Intent(context, targetActivity)
    }

    /**
     * Returns the stored failure.
     */
    @JvmStatic
    fun getFailure(): Failure? = ReadIDData.failure

    /**
     * Return correct result type based on Flow chosen.
     */
    @JvmStatic
    fun <T : BaseResult> getResult(clazz: Class<T>, data: Intent?): T? {
        // The result comes from ReadIDData; the intent passed in is not read.
        return ReadIDData.getResult(clazz)
    }

    /**
     * Function for enabling NFC foreground dispatcher.
     *
     * NOTE: You MUST call it from UI thread.
     */
    @JvmStatic
    fun enableForegroundDispatcher(activity: Activity) {
        try {
            LogUtils.i(TAG, "Enable foreground dispatcher")

            // SINGLE_TOP sends a detected tag to the running activity's onNewIntent instead of
            // starting a new instance. The PendingIntent must be mutable because the system adds
            // the tag extras. Null filters and tech lists route every tag to this activity.
            NfcUtils.getNfcAdapter(activity.applicationContext)?.enableForegroundDispatch(
                activity,
                PendingIntent.getActivity(
                    activity,
                    0,
                    Intent(activity, activity.javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                    PendingIntent.FLAG_MUTABLE,
                ),
                null,
                null,
            ) ?: LogUtils.e(TAG, "Unable to enable foreground dispatcher! NfcAdapter == null")
        } catch (e: IllegalStateException) {
            LogUtils.e(TAG, e.message)
        }
    }

    /**
     * Function for disabling NFC foreground dispatcher which was previously enabled.
     *
     * NOTE: You MUST call it from UI thread.
     */
    @JvmStatic
    fun disableForegroundDispatcher(activity: Activity) {
        try {
            LogUtils.i(TAG, "Disable foreground dispatcher")

            NfcUtils.getNfcAdapter(activity.applicationContext)?.disableForegroundDispatch(activity)
                ?: LogUtils.e(TAG, "Unable to disable foreground dispatcher! NfcAdapter == null")
        } catch (e: IllegalStateException) {
            LogUtils.e(TAG, e.message)
        }
    }

    /**
     * Pre-initialize the local VIZ detection engine.
     */
    @JvmStatic
    fun initEngine(context: Context) {
        try {
            // static VIZCaptureView.initEngine(Context) is invoked by reflection
            try {
                // Invoking a static void method returns null, and casting null to Unit always
                // succeeds.
                Unit::class.java.cast(
                    Class.forName("nl.galtatia.ocr.vizcapture.api.VIZCaptureView")
                        .getDeclaredMethod("initEngine", Context::class.java)
                        .invoke(null, context)
                )
            } catch (e: ClassNotFoundException) {
                LogUtils.e("ReflectionUtils", "Could not invoke method \"nl.galtatia.ocr.vizcapture.api.VIZCaptureView.initEngine\" by reflection: ${e.message}")
            } catch (e: NoSuchMethodException) {
                LogUtils.e("ReflectionUtils", "Could not invoke method \"nl.galtatia.ocr.vizcapture.api.VIZCaptureView.initEngine\" by reflection: ${e.message}")
            } catch (e: IllegalAccessException) {
                LogUtils.e("ReflectionUtils", "Could not invoke method \"nl.galtatia.ocr.vizcapture.api.VIZCaptureView.initEngine\" by reflection: ${e.message}")
            }
        } catch (e: InvocationTargetException) {
            LogUtils.w(TAG, "Unable to init ReadID engine!", e)
        }
    }
}
