package unnamed

import android.content.Context
import android.util.Pair
import nl.galtatia.logging.android.RemoteLogger
import nl.galtatia.logging.data.LogMessage
import nl.galtatia.logging.data.MRZOCR
import nl.galtatia.mrtd.model.Dimension
import nl.galtatia.mrtd.model.OCRConfiguration
import nl.galtatia.mrtd.model.ReadIDSession
import nl.galtatia.mrtd.model.ReadIDSessionInternalStateProxy
import nl.galtatia.ocr.cameramanager.CameraManager
import nl.galtatia.ocr.engine.OCREngine
import nl.galtatia.ocr.mrzocrview.CorrectnessCriterion
import nl.galtatia.ocr.mrzocrview.DefaultCorrectnessCriterion

/**
 * The analytics of one run of the camera view (MRZOCRView): the session's remote log, and the session's
 * record of the OCR (nl.galtatia.mrtd.model.mrzocr.MRZOCR, kept in the session's internal state).
 * Not RemoteLogger's base, which is BaseLogger.
 */
class AnalyticsLogger(context: Context, val readIDSession: ReadIDSession?) {

    internal val logger: RemoteLogger? = RemoteLogger.create(context, readIDSession)

    /** Records the OCR settings in use, with the time, in the session's OCR record. */
    fun configure(
        correctnessCriterion: CorrectnessCriterion?,
        diligence: OCREngine.Diligence,
        focusMode: String?,
        scaleMode: CameraManager.ScaleMode,
        allowedSizes: List<Pair<Int, Int>>
    ) {
        val session = readIDSession ?: return
        val configuration = OCRConfiguration()
        configuration.timestamp = System.currentTimeMillis()
        configuration.scaleMode = scaleMode.name
        configuration.focusMode = focusMode
        configuration.diligence = diligence.value
        configuration.defaultCorrectnessCriterionUsed = correctnessCriterion is DefaultCorrectnessCriterion
        configuration.allowedSizes = allowedSizes.map { size ->
            Dimension().apply {
                width = size.first
                height = size.second
            }
        }.toSet()
        toModelMrzocr(session).ocrConfiguration = configuration
    }

    companion object {
        private const val MRZOCR_STATE = "MRZOCR"

        /** A new OCR record for the log message; the logger's log(MRZOCR) puts it into the message. */
        @JvmStatic
        fun createMrzocr(logMessage: LogMessage): MRZOCR = MRZOCR()

        /** The session's OCR record, made on first use. */
        @JvmStatic
        fun toModelMrzocr(readIDSession: ReadIDSession): nl.galtatia.mrtd.model.mrzocr.MRZOCR {
            val record = ReadIDSessionInternalStateProxy.getInternalState(readIDSession, MRZOCR_STATE)
            if (record is nl.galtatia.mrtd.model.mrzocr.MRZOCR) {
                return record
            }
            return nl.galtatia.mrtd.model.mrzocr.MRZOCR().also {
                it.timestamp = System.currentTimeMillis()
                ReadIDSessionInternalStateProxy.setInternalState(readIDSession, MRZOCR_STATE, it)
            }
        }

        /**
         * Country codes as the MRZ gives them, filler removed: "NLD" and "NLD" are equal, and Germany's "D<<"
         * equals "DEU". Absent codes are never equal.
         */
        @JvmStatic
        fun areCountriesEqual(first: String?, second: String?): Boolean {
            if (first == null || second == null) {
                return false
            }
            val a = first.trimEnd('<').let { if (it == "D") "DEU" else it }
            val b = second.trimEnd('<').let { if (it == "D") "DEU" else it }
            return a.isNotEmpty() && a == b
        }
    }
}
