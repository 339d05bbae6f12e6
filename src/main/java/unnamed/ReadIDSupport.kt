package unnamed

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import com.pelmelin.core.ReadIDUI
import com.pelmelin.core.results.FailureReason
import com.pelmelin.mrz.results.VIZResult
import com.pelmelin.nfc.results.NFCResult
import nl.galtatia.mrtd.model.ReadIDSession

/**
 * Device checks for the document-reading plugin, and the result (or failure) of a finished flow
 * activity as the Dart side receives it.
 */
object ReadIDSupport {

    /** The VIZ result for the Dart side and the session it belongs to. */
    class VizOutcome(private val session: ReadIDSession?, private val result: ReadIdMessages.VizResult) {
        fun getSession(): ReadIDSession? = session
        fun getResult(): ReadIdMessages.VizResult = result
    }

    @JvmStatic
    fun isOreoOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    @JvmStatic
    fun hasFrontCameraAndNfc(activity: Activity): Boolean =
        activity.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT) &&
            activity.packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)

    @JvmStatic
    fun extractVizResult(resultCode: Int, intent: Intent?, finishRequested: Boolean): VizOutcome {
        val result = (if (resultCode == Activity.RESULT_OK) ReadIDUI.getResult(VIZResult::class.java, intent) else null)
            ?: throw failure(finishRequested, false)
        val session = result.readIDSession
        return VizOutcome(
            session,
            ReadIdMessages.VizResult.Builder()
                .setSessionId(session?.sessionId)
                .setMrz(result.mrzData?.lines?.toList())
                .build()
        )
    }

    @JvmStatic
    fun extractNfcSession(resultCode: Int, intent: Intent?, finishRequested: Boolean, canRetryEnabled: Boolean): ReadIDSession {
        val result = if (resultCode == Activity.RESULT_OK) ReadIDUI.getResult(NFCResult::class.java, intent) else null
        return result?.readIDSession ?: throw failure(finishRequested, canRetryEnabled)
    }

    /**
     * A flow closed by the timeout reports TIMEOUT, one the user left CANCELLED; a failed chip access
     * reports NFC_ACCESS_CONTROL_RETRY when the caller may retry with other access data.
     */
    private fun failure(finishRequested: Boolean, canRetryEnabled: Boolean): ReadIdException {
        if (finishRequested) {
            return ReadIdException(ReadIdMessages.ErrorCode.TIMEOUT)
        }
        val failure = ReadIDUI.getFailure()
        return when {
            failure == null || failure.failureReason == FailureReason.USER_CANCELLED ->
                ReadIdException(ReadIdMessages.ErrorCode.CANCELLED)
            canRetryEnabled && failure.failureReason == FailureReason.NFC_ACCESS_CONTROL_ERROR ->
                ReadIdException(ReadIdMessages.ErrorCode.NFC_ACCESS_CONTROL_RETRY)
            else -> ReadIdException(ReadIdMessages.ErrorCode.FLOW_FAILED, IllegalStateException(failure.failureReason.name))
        }
    }
}
