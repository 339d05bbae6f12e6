/*
 * Answers display questions for a capture flow and its VIZ result. They cover whether the
 * confirmation screen shows an image, and whether the result screen shows a QR code, MRZ data or a
 * face image. Each display check returns false unless the flow implements VIZFlowInterface. It
 * then combines the screen configuration's switches with the images and data held by the front and
 * back capture results. shouldMaskPersonalData holds back QR code and MRZ images and limits the
 * confirmation screen to a face image. The file also refines a generic page type from what a flow
 * allows, tests for MRZ front pages, and forwards events to the flow's tracker.
 */
package com.pelmelin.mrz.utils

import com.pelmelin.core.configuration.DocumentType
import com.pelmelin.core.configuration.PageType
import com.pelmelin.core.configuration.VIZResultDataMode
import com.pelmelin.core.events.ReadIDEvent
import com.pelmelin.core.flows.base.DocumentTypeFlowInterface
import com.pelmelin.core.flows.base.Flow
import com.pelmelin.core.flows.base.VIZFlowInterface
import com.pelmelin.core.flows.base.VIZOnlyOnePageFlowInterface
import com.pelmelin.mrz.results.CaptureResult
import com.pelmelin.mrz.results.VIZResult

/**
 * A null flow or a null result always yields false. Null is not a VIZFlowInterface, and a null
 * result leaves captureResult null, so neither image check can pass.
 */
internal fun Flow?.shouldShowVIZConfirmationImage(result: VIZResult?, forPageType: PageType?): Boolean {
    // Back pages (or an unknown page) use the back capture, all front pages the front capture
    val captureResult = when (forPageType) {
        null,
        PageType.PASSPORT_DATA_PAGE_BACK,
        PageType.IDENTITY_CARD_TD1_BACK,
        PageType.IDENTITY_CARD_TD2_BACK,
        PageType.IDENTITY_CARD_BACK,
        PageType.CNIS_BACK,
        PageType.DRIVING_LICENCE_BACK -> result?.backCaptureResult
        PageType.PASSPORT_DATA_PAGE_FRONT,
        PageType.IDENTITY_CARD_TD1_FRONT,
        PageType.IDENTITY_CARD_TD2_FRONT,
        PageType.IDENTITY_CARD_FRONT,
        PageType.CNIS_FRONT,
        PageType.EU_DRIVING_LICENCE_FRONT,
        PageType.DRIVING_LICENCE_FRONT,
        PageType.MACHINE_READABLE_VISA_TYPE_A,
        PageType.MACHINE_READABLE_VISA_TYPE_B -> result?.frontCaptureResult
    }
    if (this !is VIZFlowInterface) return false
    val flow: VIZFlowInterface = this
    if (!flow.shouldShowVIZConfirmation()) return false
    // Without visible capture data, only a face or QR code image can be shown
    if (shouldMaskPersonalData() || captureResult == null) {
        // Example: with masking on and the face image switch on, a present face image returns true
        // even though all other capture data stays hidden.
        if (flow.vizConfirmationScreenConfiguration.shouldShowFaceImage() && captureResult?.faceImageFeature?.image != null) return true
        return flow.vizConfirmationScreenConfiguration.shouldShowQRCodeImage() &&
            captureResult?.qrCodeFeature?.image != null &&
            !shouldMaskPersonalData()
    }
    // Reached only with masking off and a capture result present; no image switch of the
    // confirmation configuration is consulted on this path.
    return true
}

/**
 * Unlike the confirmation check, this needs a non-null flow and result. Once the switch is on and
 * masking is off, a QR image on either the front or back capture is enough.
 */
internal fun Flow.shouldShowResultQRCode(result: VIZResult): Boolean {
    val flow = this as? VIZFlowInterface ?: return false
    if (!flow.vizResultScreenConfiguration.shouldShowQRCodeImage() || shouldMaskPersonalData()) return false
    return result.frontCaptureResult?.qrCodeFeature?.image != null || result.backCaptureResult?.qrCodeFeature?.image != null
}

/**
 * Tries four independent reasons in turn and returns on the first that holds. Example: with
 * vizResultDataMode NONE, no MRZ lines and no MRZ image, it still returns true if a QR code value
 * exists and shouldShowQRCodeResult is on.
 */
internal fun Flow?.shouldShowResultMRZ(result: VIZResult?): Boolean {
    if (this !is VIZFlowInterface || result == null) return false
    val flow: VIZFlowInterface = this
    val showsVIZResultData = flow.vizResultScreenConfiguration.vizResultDataMode != VIZResultDataMode.NONE
    // The result data needs MRZ data; the MRZ image and the QR code value below do not.
    if (showsVIZResultData && result.mrzData != null) return true
    // A present but empty lines list fails this check, and the MRZ text is shown whatever the
    // masking setting.
    if (result.mrzData?.lines?.isNotEmpty() == true && flow.vizResultScreenConfiguration.shouldShowMRZText()) return true
    // Only this branch is blocked by masking; the result data, MRZ text and QR value branches
    // ignore it.
    if ((result.frontCaptureResult?.mrzFeature?.image != null || result.backCaptureResult?.mrzFeature?.image != null)
        && flow.vizResultScreenConfiguration.shouldShowMRZImage() && !shouldMaskPersonalData()
    ) {
        return true
    }
    return result.getQRCodeValue() != null && flow.vizResultScreenConfiguration.shouldShowQRCodeResult()
}

/**
 * Masking is not checked here. The face image can appear on the result screen while personal data
 * is masked, as long as the switch is on and either capture holds a face image.
 */
internal fun Flow.shouldShowResultFaceImage(result: VIZResult): Boolean {
    val flow = this as? VIZFlowInterface ?: return false
    if (!flow.vizResultScreenConfiguration.shouldShowFaceImage()) return false
    return result.frontCaptureResult?.faceImageFeature?.image != null || result.backCaptureResult?.faceImageFeature?.image != null
}

/**
 * Only these three front pages count; null and every other page type return false.
 */
internal fun PageType?.isMrzPage(): Boolean = when (this) {
    PageType.PASSPORT_DATA_PAGE_FRONT,
    PageType.IDENTITY_CARD_TD1_FRONT,
    PageType.IDENTITY_CARD_TD2_FRONT -> true
    else -> false
}

// Maps a generic page type to a more specific one when the flow allows it
internal fun Flow.resolveAllowedPageType(result: CaptureResult): PageType? {
    val pageType = result.pageType
    // The document type interface is tested first, so a flow implementing both interfaces is
    // decided only by its allowed document types.
    if (this is DocumentTypeFlowInterface) {
        return when {
            // Example: a DRIVING_LICENCE_FRONT result in a flow allowing EU_DRIVING_LICENCE
            // becomes EU_DRIVING_LICENCE_FRONT. Any other page type, including an already specific
            // one, gives null rather than the input type.
            pageType == PageType.DRIVING_LICENCE_FRONT && allowedDocumentTypes.contains(DocumentType.EU_DRIVING_LICENCE) -> PageType.EU_DRIVING_LICENCE_FRONT
            pageType == PageType.IDENTITY_CARD_BACK && allowedDocumentTypes.contains(DocumentType.IDENTITY_CARD_TD1) -> PageType.IDENTITY_CARD_TD1_BACK
            pageType == PageType.IDENTITY_CARD_FRONT && allowedDocumentTypes.contains(DocumentType.IDENTITY_CARD_TD1) -> PageType.IDENTITY_CARD_TD1_FRONT
            else -> null
        }
    }
    // Same three refinements, keyed on the specific page types the flow allows rather than on
    // document types.
    if (this is VIZOnlyOnePageFlowInterface) {
        return when {
            pageType == PageType.DRIVING_LICENCE_FRONT && allowedPageTypes.contains(PageType.EU_DRIVING_LICENCE_FRONT) -> PageType.EU_DRIVING_LICENCE_FRONT
            pageType == PageType.IDENTITY_CARD_BACK && allowedPageTypes.contains(PageType.IDENTITY_CARD_TD1_BACK) -> PageType.IDENTITY_CARD_TD1_BACK
            pageType == PageType.IDENTITY_CARD_FRONT && allowedPageTypes.contains(PageType.IDENTITY_CARD_TD1_FRONT) -> PageType.IDENTITY_CARD_TD1_FRONT
            else -> null
        }
    }
    // A flow implementing neither interface never gets a refined page type.
    return null
}

/**
 * A null flow or a null tracker drops the event without any error.
 */
internal fun Flow?.trackEvent(event: ReadIDEvent) {
    this?.readIDTracker?.trackEvent(event)
}
