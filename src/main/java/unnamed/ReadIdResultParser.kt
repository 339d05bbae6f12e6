/*
 * Converts activity results from the ReadID capture screens into app types, throwing
 * ReadIdException with an ErrorCode on every failure path. extractVizResult handles the MRZ step
 * and returns the parsed MRZ fields plus the session. extractNfcSession handles the chip step and
 * returns only the session. Both check the result code first and send non-OK codes to mapFailure,
 * which also consults ReadIDUI.getFailure(). The two helpers at the end check the OS level and the
 * hardware.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Build
import com.pelmelin.core.ReadIDUI
import com.pelmelin.core.results.FailureReason
import com.pelmelin.core.results.NFCChipSupport
import com.pelmelin.mrz.results.VIZResult
import com.pelmelin.nfc.results.NFCResult
import nl.galtatia.mrtd.model.ReadIDSession
import nl.galtatia.ocr.engine.mrz.icao.TD1Data
import nl.galtatia.ocr.engine.mrz.icao.TD2Data
import nl.galtatia.ocr.engine.mrz.icao.TD3Data
import nl.galtatia.ocr.engine.mrz.icao.TDData
import unnamed.ReadIdModels.ErrorCode
import unnamed.ReadIdModels.MrzInfo

object ReadIdResultParser {

    @JvmStatic
    fun extractVizResult(
        resultCode: Int,
        resultData: Intent?,
        timedOut: Boolean
    ): MrzScanResult {
        // Any code other than RESULT_OK, including RESULT_CANCELED, is turned into an error before
        // the intent is read.
        if (resultCode != Activity.RESULT_OK) {
            throw ReadIdException(
                mapFailure(resultCode, timedOut, isNfc = false)
            )
        }

        // A missing result object and a result without MRZ data both report MRZ_RESULT_MISSING.
        val result = ReadIDUI.getResult(VIZResult::class.java, resultData)
            ?: throw ReadIdException(ErrorCode.MRZ_RESULT_MISSING)

        val mrzData = result.mrzData
            ?: throw ReadIdException(ErrorCode.MRZ_RESULT_MISSING)

        // Only the three ICAO formats pass and any other TDData subtype is rejected here, which is
        // why the when in buildMrzWrapper needs just these three branches.
        val mrzType = when (mrzData) {
            is TD1Data, is TD2Data, is TD3Data -> mrzData
            else -> throw ReadIdException(ErrorCode.INVALID_MRZ_DATA_TYPE)
        }

        // Chip support is checked only after the MRZ is accepted: UNSUPPORTED and NO_NFC_CHIP stop
        // the flow, and every other value yields a result.
        return when (result.nfcChipSupport) {
            NFCChipSupport.UNSUPPORTED ->
                throw ReadIdException(ErrorCode.DOCUMENT_NFC_CHIP_NOT_SUPPORTED)
            NFCChipSupport.NO_NFC_CHIP ->
                throw ReadIdException(ErrorCode.NO_CHIP)
            else -> MrzScanResult(
                buildMrzWrapper(mrzType as TDData),
                result.readIDSession
            )
        }
    }

    @JvmStatic
    fun extractNfcSession(
        resultCode: Int,
        resultData: Intent?,
        timedOut: Boolean,
        requireFaceImage: Boolean
    ): ReadIDSession {
        if (resultCode != Activity.RESULT_OK) {
            throw ReadIdException(
                mapFailure(resultCode, timedOut, isNfc = true)
            )
        }

        val result = ReadIDUI.getResult(NFCResult::class.java, resultData)
            ?: throw ReadIdException(ErrorCode.NFC_RESULT_MISSING)

        // A null session and a session of the wrong class both give the same INVALID_SESSION_TYPE
        // code.
        val session = result.readIDSession
            ?: throw ReadIdException(ErrorCode.INVALID_SESSION_TYPE)

        if (!(session is AppReadIdSession)) {
            throw ReadIdException(ErrorCode.INVALID_SESSION_TYPE)
        }

        // The face image is required only when the caller asks for it; otherwise a missing image
        // is accepted.
        if (requireFaceImage && result.faceImage == null) {
            throw ReadIdException(ErrorCode.NO_FACE_IMAGE)
        }

        return session
    }

    private fun mapFailure(
        resultCode: Int,
        timedOut: Boolean,
        isNfc: Boolean
    ): ErrorCode {
        // The recorded failure is read before the timeout check, although a timeout ignores it.
        val failureReason = ReadIDUI.getFailure()?.failureReason
        // The caller's timeout flag wins over any failure reason. For example, RESULT_CANCELED
        // with timedOut true gives TIMEOUT even if the failure says USER_CANCELLED, while a
        // non-cancel code with timedOut true still goes through the mapping below.
        if (resultCode == Activity.RESULT_CANCELED && timedOut) {
            return ErrorCode.TIMEOUT
        }
        val defaultMapped = if (isNfc) {
            ErrorCode.UNHANDLED_NFC_ERROR
        } else {
            ErrorCode.UNHANDLED_MRZ_ERROR
        }

        return when (failureReason) {
            // With no recorded failure, a cancel becomes CANCELLED and any other non-OK code falls
            // back to the step-specific UNHANDLED error chosen above.
            null -> if (resultCode == Activity.RESULT_CANCELED) {
                ErrorCode.CANCELLED
            } else {
                defaultMapped
            }
            FailureReason.USER_CANCELLED ->
                ErrorCode.CANCELLED
            FailureReason.CONNECTION_ERROR ->
                ErrorCode.NETWORK_ERROR
            FailureReason.SERVER_SESSION_ERROR ->
                ErrorCode.SERVER_ERROR
            FailureReason.AUTHORISATION_ERROR ->
                ErrorCode.AUTHORIZATION_ERROR
            FailureReason.SESSION_EXPIRED ->
                ErrorCode.SESSION_EXPIRED
            FailureReason.NFC_ACCESS_CONTROL_ERROR ->
                ErrorCode.NFC_ACCESS_CONTROL_ERROR
            FailureReason.NO_CHIP ->
                ErrorCode.NO_CHIP
            FailureReason.UNSUPPORTED_DOCUMENT ->
                ErrorCode.UNSUPPORTED_DOCUMENT
            FailureReason.WRONG_DOCUMENT_TYPE ->
                ErrorCode.WRONG_DOCUMENT_TYPE
            FailureReason.TOO_MANY_REQUESTS ->
                ErrorCode.TOO_MANY_REQUESTS
            FailureReason.SSL_ERROR ->
                ErrorCode.SSL_ERROR
            // Background and VIZ-capture timeouts map to the same TIMEOUT code as the caller's
            // timeout flag, so callers cannot tell them apart.
            FailureReason.BACKGROUND_TIMEOUT ->
                ErrorCode.TIMEOUT
            FailureReason.NFC_ERROR ->
                ErrorCode.NFC_ERROR
            FailureReason.CAMERA_PERMISSION_DENIED ->
                ErrorCode.CAMERA_PERMISSION_DENIED
            FailureReason.VIZ_CAPTURE_TIMEOUT ->
                ErrorCode.TIMEOUT
            else -> defaultMapped
        }
    }

    // Some builder steps are routed through the builder's generic dispatcher.
    private fun buildMrzWrapper(mrzData: TDData): MrzInfo {
        // The first array pairs the partly filled builder with the expiry check digit, which none
        // of the chained setters applies. Each dispatch result is cast back to a builder so the
        // chain can continue.
        val expiryArgs = arrayOf<Any?>(
            MrzInfo.Builder()
                .documentCode(mrzData.documentCode)
                .documentNumber(mrzData.documentNumber)
                .documentNumberCheckDigit(mrzData.documentNumberCheckDigit)
                .dateOfExpiry(mrzData.dateOfExpiry),
            mrzData.dateOfExpiryCheckDigit
        )
        // Three values are drawn before each dispatch and a fourth inline. They are used only as
        // dispatch arguments and are reassigned before every later call.
        var firstNoise = CallNoise.next()
        var secondNoise = CallNoise.next()
        var thirdNoise = CallNoise.next()
        // The second stage pairs the builder with the date of birth, which is likewise not set by
        // a chained setter.
        val birthArgs = arrayOf<Any?>(
            (MrzInfo.Builder.dispatch(
                826379542, CallNoise.next(), -826379539, expiryArgs, thirdNoise, firstNoise, secondNoise
            ) as MrzInfo.Builder)
                .issuingCountry(mrzData.issuingCountry)
                .nationality(mrzData.nationality)
                .name(mrzData.name)
                .firstName(mrzData.firstName)
                .lastName(mrzData.lastName)
                .gender(mrzData.gender),
            mrzData.dateOfBirth
        )
        firstNoise = CallNoise.next()
        secondNoise = CallNoise.next()
        thirdNoise = CallNoise.next()
        // The third stage pairs the builder with the expiry check-digit validity flag.
        val expiryCheckArgs = arrayOf<Any?>(
            (MrzInfo.Builder.dispatch(
                477525693, CallNoise.next(), -477525693, birthArgs, thirdNoise, firstNoise, secondNoise
            ) as MrzInfo.Builder)
                .dateOfBirthCheckDigit(mrzData.dateOfBirthCheckDigit)
                .optionalData(mrzData.optionalData)
                .dateOfBirthCheckDigitCorrect(mrzData.isDateOfBirthCheckDigitCorrect),
            mrzData.isDateOfExpiryCheckDigitCorrect
        )
        firstNoise = CallNoise.next()
        secondNoise = CallNoise.next()
        thirdNoise = CallNoise.next()
        val builder = (MrzInfo.Builder.dispatch(
            -913313305, CallNoise.next(), 913313307, expiryCheckArgs, thirdNoise, firstNoise, secondNoise
        ) as MrzInfo.Builder)
            .documentNumberCheckDigitCorrect(mrzData.isDocumentNumberCheckDigitCorrect)

        // All three formats carry a composite check digit, and only TD1 adds the second optional
        // data field. The setter return values are ignored here, so these calls rely on the
        // builder changing itself.
        when (mrzData) {
            is TD1Data -> {
                builder.compositeCheckDigit(mrzData.compositeCheckDigit)
                builder.compositeCheckDigitCorrect(mrzData.isCompositeCheckDigitCorrect)
                builder.optionalData2(mrzData.optionalData2)
            }
            is TD2Data -> {
                builder.compositeCheckDigit(mrzData.compositeCheckDigit)
                builder.compositeCheckDigitCorrect(mrzData.isCompositeCheckDigitCorrect)
            }
            is TD3Data -> {
                builder.compositeCheckDigit(mrzData.compositeCheckDigit)
                builder.compositeCheckDigitCorrect(mrzData.isCompositeCheckDigitCorrect)
            }
        }

        val buildArgs = arrayOf<Any?>(builder)
        firstNoise = CallNoise.next()
        secondNoise = CallNoise.next()
        thirdNoise = CallNoise.next()
        // The last dispatch receives only the finished builder, and its result is cast to MrzInfo
        // as the returned value.
        return MrzInfo.Builder.dispatch(
            1566530734, CallNoise.next(), -1566530733, buildArgs, thirdNoise, firstNoise, secondNoise
        ) as MrzInfo
    }

    /**
     * Build.VERSION_CODES.O is API level 26.
     */
    @JvmStatic
    fun isOreoOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    /**
     * getDefaultAdapter returns null on devices without NFC hardware, so this needs both a front
     * camera and an adapter. NFC being switched off does not make it false.
     */
    @JvmStatic
    fun hasFrontCameraAndNfc(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT) &&
            NfcAdapter.getDefaultAdapter(context) != null
}
