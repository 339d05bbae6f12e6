/*
 * Decides whether a captured page is complete by checking each required part (the MRZ, the face
 * image and the QR code) against the page's capture options. A part that is missing or invalid can
 * still be skipped once its own delay has elapsed. The per-part validity and skip flags go into a
 * ConfirmTransactionResp, together with a GetPendingOperationResult that copies three QR preview
 * flags from the incoming result.
 */
package unnamed

import android.os.SystemClock
import nl.galtatia.ocr.vizcapture.api.MRZValidation
import nl.galtatia.ocr.vizcapture.api.PageCaptureConfiguration
import nl.galtatia.ocr.vizcapture.api.PageCaptureOption
import nl.galtatia.ocr.vizcapture.api.QRCodeValidation

object SubmitRegistrationInformationResult {

    /**
     * Checks which required parts of a captured page are present and valid and builds a ConfirmTransactionResp.
     */
    @JvmStatic
    fun buildTransactionResponse(
        transactionResult: ConfirmRPRequestForDeviceLinkResult,
        pageCaptureConfiguration: PageCaptureConfiguration,
        transactionDataResults: getNumberOfAccounts,
        pendingOperationParams: getKeys?,
        result: GetPendingOperationResult,
        isTransactionRequest: Boolean
    ): ConfirmTransactionResp {
        // a part may be skipped once its configured delay has passed
        var mrzBlur = isTransactionRequest
        var imageBlur = isTransactionRequest
        var qrBlur = isTransactionRequest
        // Elapsed time is uptimeMillis minus lifetimeMillis. Example: an MRZ delay of 3000 with
        // 5000 elapsed marks the MRZ as skippable, and an unset delay never does. For transaction
        // requests all three flags stay true.
        if (pendingOperationParams != null && !isTransactionRequest) {
            val skippedPageMs =
                SystemClock.uptimeMillis() - pendingOperationParams.lifetimeMillis
            mrzBlur = transactionDataResults.mrzSkipDelay?.let {
                it.toLong() < skippedPageMs
            } == true
            imageBlur = transactionDataResults.faceImageSkipDelay?.let {
                it.toLong() < skippedPageMs
            } == true
            qrBlur = transactionDataResults.qrCodeSkipDelay?.let {
                it.toLong() < skippedPageMs
            } == true
        }
        val inputResult = transactionResult.transactionResult
        var isMrzResponseValid = inputResult != null
        var isMrzValidated = false
        // An MRZ that is not required, or not offered by the page, counts as valid. When it is
        // required, a present result is valid unless a configured validator with a validation mode
        // other than NO_VALIDATION rejects it.
        if (transactionDataResults.mrzRequired && pageCaptureConfiguration.hasPageCaptureOption(
                PageCaptureOption.HAS_MRZ
            )
        ) {
            if (inputResult != null && isMrzResponseValid
            && transactionDataResults.mrzValidation != MRZValidation.NO_VALIDATION
            && pageCaptureConfiguration.mrzValidator != null) {
                isMrzResponseValid = pageCaptureConfiguration.mrzValidator!!.isValid(
                    inputResult, transactionDataResults.mrzValidation
                )
                isMrzValidated = true
            }
        } else {
            isMrzResponseValid = true
        }
        var isFaceImageResponseValid = transactionResult.pushConfiguration.faceImage != null
        // A face image counts as valid when present, or when it is not required or not offered by
        // the page.
        if (!transactionDataResults.faceImageRequired || !pageCaptureConfiguration.hasPageCaptureOption(
                PageCaptureOption.HAS_FACE_IMAGE
            )
        ) {
            isFaceImageResponseValid = true
        }
        var isQrResponseValid = true
        var isQrValidated = false
        if (transactionDataResults.qrCodeRequired && pageCaptureConfiguration.hasPageCaptureOption(
                PageCaptureOption.HAS_QR_CODE
            )
        ) {
            // A required QR code that is absent is invalid. A present one is checked by the
            // validator for the configured validation, with DUTCH_BSN choosing its own.
            var code = transactionResult.pushConfiguration.qrCode
            if (code != null) {
                val validator: getTimeToLiveSec = when (pageCaptureConfiguration.qrCodeValidation) {
                    QRCodeValidation.DUTCH_BSN -> GetRegistrationTokenResp()
                    else -> isRPRequest()
                }
                isQrResponseValid = validator.isValid(code)
                isQrValidated = true
            } else
                isQrResponseValid = false
        }

        // && binds tighter than ||, so a transaction request succeeds regardless of the parts.
        // Otherwise the page image must exist and each part must be valid or skipped.
        val success = transactionResult.image != null && (isFaceImageResponseValid || imageBlur) && (isMrzResponseValid || mrzBlur) && (isQrResponseValid || qrBlur) || isTransactionRequest
        return ConfirmTransactionResp(
            success,
            isMrzResponseValid,
            mrzBlur,
            isFaceImageResponseValid,
            imageBlur,
            GetPendingOperationResult(
                isMrzRequestValid = isMrzValidated && isMrzResponseValid,
                isQrRequestValid = isQrValidated && isQrResponseValid,
                isQrHintEnabled = result.isQrHintEnabled,
                isQrPreviewVisible = result.isQrPreviewVisible,
                isQrPreviewInvalidData = result.isQrPreviewInvalidData,
                isUseExistingOperation = !isMrzResponseValid && mrzBlur,
                isMrzPreviewVisible = !isFaceImageResponseValid && imageBlur,
                isMrzHintEnabled = !isQrResponseValid && qrBlur
            )
        )
    }

}
