/*
 * Builds the list of result-page items for a captured document page, as extension functions that
 * append to an ArrayList<Any> in call order, so the order of the caller's calls sets the page
 * order. Images are added as ResultPageImage. MRZ data becomes a section header plus one text row
 * per line, or label rows. Whether MRZ text and MRZ images appear depends on the flow being a
 * VIZFlowInterface whose result-screen configuration allows them. Text values are passed through
 * FormatUtils mask for the flow. A Correctness becomes the text colour through toReadIDColor, and
 * maxCorrectness folds several into one.
 */
package com.pelmelin.mrz.utils

import android.graphics.Bitmap
import com.pelmelin.core.configuration.PageType
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.flows.base.Flow
import com.pelmelin.core.flows.base.VIZFlowInterface
import com.pelmelin.core.resultpage.model.ResultPageImage
import com.pelmelin.core.resultpage.model.ResultPageMrzLabelText
import com.pelmelin.core.resultpage.model.ResultPageMrzText
import com.pelmelin.core.resultpage.model.ResultPageSectionHeader
import com.pelmelin.core.utils.FormatUtils
import com.pelmelin.mrz.results.CaptureResult
import com.smart_id.R
import java.util.ArrayList
import java.util.NoSuchElementException
import nl.galtatia.ocr.engine.mrz.MRZData

/**
 * Adds nothing unless all three hold: the MRZ has at least one line (null lines count as none),
 * the flow is a VIZFlowInterface, and its configuration enables MRZ text.
 */
internal fun ArrayList<Any>.addMrzSectionIfEnabled(flow: Flow, mrzDataResult: MRZData, correctness: Correctness) {
    if (!mrzDataResult.lines.isNullOrEmpty()) {
        if (flow is VIZFlowInterface) {
            if (flow.vizResultScreenConfiguration.shouldShowMRZText()) {
                addMrzLines(flow, mrzDataResult, correctness)
            }
        }
    }
}

internal fun ArrayList<Any>.addDocumentImage(
    resources: UIResources,
    captureResult: CaptureResult,
    isFrontImage: Boolean
) {
    // Front and back images get different transition names, so both can be on one page without
    // sharing a name.
    val transitionName =
        if (isFrontImage) "transition_name_front_viz_image" else "transition_name_back_viz_image"
    val pageType = captureResult.pageType
    // The when has no else branch yet is used as a value, so it must cover every PageType; adding
    // a constant breaks compilation until it gets a branch here. The chosen string is used only as
    // the image's content description.
    val areaTitle = when (pageType) {
        PageType.PASSPORT_DATA_PAGE_FRONT -> R.string.readid_photo_page
        PageType.PASSPORT_DATA_PAGE_BACK -> R.string.readid_back_of_photo_page
        PageType.EU_DRIVING_LICENCE_FRONT -> R.string.readid_driving_licence_front
        PageType.DRIVING_LICENCE_FRONT -> R.string.readid_driving_licence_front
        PageType.DRIVING_LICENCE_BACK -> R.string.readid_driving_licence_back
        PageType.IDENTITY_CARD_TD1_FRONT -> R.string.readid_identity_card_front
        PageType.IDENTITY_CARD_TD2_FRONT -> R.string.readid_identity_card_front
        PageType.IDENTITY_CARD_TD1_BACK -> R.string.readid_identity_card_back
        PageType.IDENTITY_CARD_TD2_BACK -> R.string.readid_identity_card_back
        PageType.IDENTITY_CARD_FRONT -> R.string.readid_identity_card_front
        PageType.IDENTITY_CARD_BACK -> R.string.readid_identity_card_back
        PageType.CNIS_FRONT -> R.string.readid_identity_card_front
        PageType.CNIS_BACK -> R.string.readid_identity_card_back
        PageType.MACHINE_READABLE_VISA_TYPE_A -> R.string.readid_visa
        PageType.MACHINE_READABLE_VISA_TYPE_B -> R.string.readid_visa
        // A page with no page type is described as the front of the document.
        null -> R.string.readid_front_of_document
    }
    this.add(
        ResultPageImage(
            resources,
            captureResult.documentImage,
            R.dimen.readid_document_image_width,
            contentDescriptionResId = areaTitle,
            transitionName = transitionName,
            screenName = "viz_image"
        )
    )
}

internal fun ArrayList<Any>.addFaceImage(
    resources: UIResources,
    captureResult: CaptureResult,
    isFrontImage: Boolean
) {
    val transitionName =
        if (isFrontImage) "transition_name_front_face_image" else "transition_name_back_face_image"

    // The face image is optional: when the feature or its image is null, no face entry is added.
    captureResult.faceImageFeature?.image?.let { faceImage ->
        this.add(
            ResultPageImage(
                resources,
                faceImage,
                R.dimen.readid_face_image_width,
                contentDescriptionResId = R.string.readid_face_image_description,
                transitionName = transitionName,
                screenName = "viz_face_image"
            )
        )
    }
}

internal fun ArrayList<Any>.addQrCodeImage(
    resources: UIResources,
    captureResult: CaptureResult,
    isFrontImage: Boolean
) {
    val transitionName =
        if (isFrontImage) "transition_name_front_qr_code_image" else "transition_name_back_qr_code_image"

    // As with the face image, a missing QR feature or image adds no entry.
    captureResult.qrCodeFeature?.image?.let { qrCodeImage ->
        this.add(
            ResultPageImage(
                resources,
                qrCodeImage,
                R.dimen.readid_qr_code_image_width,
                contentDescriptionResId = R.string.readid_qr_code_image_description,
                transitionName = transitionName,
                screenName = "viz_qr_code_image"
            )
        )
    }
}

/**
 * The value is masked with the flow's rules before display. When the flow masks personal data, the
 * MRZ image is dropped, so no image appears next to masked text.
 */
internal fun ArrayList<Any>.addMaskedMrzLabel(
    flow: Flow,
    labelRes: Int,
    value: String?,
    mrzImage: Bitmap?,
    correctness: Correctness
) {
    addMrzLabelText(
        flow,
        labelRes,
        value?.let { FormatUtils.run { it.mask(flow) } },
        if (flow.shouldMaskPersonalData()) null else mrzImage,
        correctness
    )
}

internal fun ArrayList<Any>.addMrzLabelText(
    flow: Flow,
    labelRes: Int,
    maskedValue: String?,
    mrzImage: Bitmap?,
    correctness: Correctness
) {
    // A null or empty value adds no row. The caller must already have masked the value, because it
    // is shown as given.
    if (!maskedValue.isNullOrEmpty()) {
        // The image is kept only for a VIZFlowInterface whose configuration shows MRZ images and
        // only when an image was supplied.
        val showImage =
            flow is VIZFlowInterface && flow.vizResultScreenConfiguration.shouldShowMRZImage() && mrzImage != null

        this.add(
            ResultPageMrzLabelText(
                flow.uiResources,
                labelRes,
                maskedValue,
                if (showImage) mrzImage else null,
                textColor = correctness.toReadIDColor()
            )
        )
    }
}

/**
 * Adds one section header, then one row per MRZ line in order. Each line is masked separately, and
 * every row shares the same colour from the given correctness.
 */
internal fun ArrayList<Any>.addMrzLines(
    flow: Flow,
    mrzDataResult: MRZData,
    correctness: Correctness
) {
    // Without lines, even the header is skipped, so no header appears on its own.
    if (mrzDataResult.lines.isNotEmpty()) {
        this.add(ResultPageSectionHeader(flow.uiResources, R.string.readid_mrz_text))
        val color = correctness.toReadIDColor()
        mrzDataResult.lines.forEach { mrzLine ->
            this.add(
                ResultPageMrzText(
                    flow.uiResources,
                    FormatUtils.run { mrzLine.mask(flow) },
                    textColor = color
                )
            )
        }
    }
}

// Returns the element with the highest ordinal; throws on an empty argument list.
internal fun maxCorrectness(vararg elements: Correctness): Correctness {
    // Called with no arguments, this throws NoSuchElementException.
    var maxElem = elements.firstOrNull() ?: throw NoSuchElementException()
    // Index 0 is the starting value, so the loop starts at 1. With a single argument, 1..0 is
    // empty and that argument is returned. For ordinals 1, 3, 2 the result is the element with
    // ordinal 3.
    for (index in 1..elements.lastIndex) {
        val element = elements[index]
        if (maxElem.ordinal < element.ordinal) maxElem = element
    }
    return maxElem
}
