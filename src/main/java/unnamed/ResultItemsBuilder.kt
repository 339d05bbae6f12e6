/*
 * Builds the rows of the result page for the VIZ capture, once, at construction. It reads the
 * flow, the VIZ result and the document type from the repository. For each of the front and back
 * captures it adds a section header and then quality rows, and it publishes the finished list
 * through items. addCaptureItems turns one CaptureResult into label–value rows, and
 * featureResultTextId maps feature outcomes to string resources. In this class the list is
 * assigned only in init, so it reflects the repository as it was at creation.
 */
package unnamed

import com.pelmelin.core.ServiceLocator
import com.pelmelin.core.configuration.InternalDocumentType
import com.pelmelin.core.configuration.PageType
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.resultpage.model.ResultPageItem
import com.pelmelin.core.resultpage.model.ResultPageLabelText
import com.pelmelin.core.resultpage.model.ResultPageSectionHeader
import com.pelmelin.core.resultpage.model.setBackgrounds
import com.pelmelin.mrz.results.CaptureMode
import com.pelmelin.mrz.results.CaptureResult
import com.pelmelin.mrz.results.Feature
import com.pelmelin.mrz.results.QualityCriterion
import com.pelmelin.mrz.results.VIZResult
import com.smart_id.R

class ResultItemsBuilder : StateHolder() {

    /**
     * Assigned once, at the end of init.
     */
    val items: ObservableValue<List<ResultPageItem>> = ObservableValue()

    init {
        val readIDDataRepository = ServiceLocator.readIDDataRepository
        val flow = readIDDataRepository.flow
        val vizResult = readIDDataRepository.getResult(VIZResult::class.java)
        val internalDocumentType = readIDDataRepository.internalDocumentType

        // Both the flow and the VIZ result must be present; if either is null, the page gets an
        // empty list with no headers.
        val itemList = if (flow != null && vizResult != null) {
            val resultList = ArrayList<ResultPageItem>()
            // Each side adds rows only when its capture result exists; if both are null,
            // setBackgrounds runs on an empty list.
            vizResult.frontCaptureResult?.let { captureResult ->
                // Add the title
                val titleResId = when (internalDocumentType) {
                    InternalDocumentType.PASSPORT -> R.string.readid_photo_page
                    InternalDocumentType.MACHINE_READABLE_VISA_TYPE_A,
                    InternalDocumentType.MACHINE_READABLE_VISA_TYPE_B -> R.string.readid_visa
                    else -> R.string.readid_front_of_document
                }
                resultList.add(ResultPageSectionHeader(flow.uiResources, titleResId))

                // Add the content
                addCaptureItems(resultList, captureResult, flow.uiResources)
            }
            // The back title depends only on whether the document is a passport; every other type,
            // visas included, uses the generic back title.
            vizResult.backCaptureResult?.let { captureResult ->
                // Add the title
                val titleResId = if (internalDocumentType == InternalDocumentType.PASSPORT) {
                    R.string.readid_back_of_photo_page
                } else {
                    R.string.readid_back_of_document
                }
                resultList.add(ResultPageSectionHeader(flow.uiResources, titleResId))

                // Add the content
                addCaptureItems(resultList, captureResult, flow.uiResources)
            }
            // Called after both sections have been added, so it receives the complete list.
            resultList.setBackgrounds()
            resultList
        } else {
            listOf()
        }

        // The list is assigned in one step, so items receives it only when it is complete.
        items.value = itemList
    }

    /**
     * Appends rows in a fixed order: capture mode, page type, three quality criteria, then three
     * feature checks. Capture mode always adds a row; each later row is skipped when its field is
     * null.
     */
    private fun addCaptureItems(
        list: ArrayList<ResultPageItem>,
        captureResult: CaptureResult,
        uiResources: UIResources
    ) {
        // 1. Add capture mode
        val captureModeResId = when (captureResult.captureMode) {
            CaptureMode.AUTOMATIC -> R.string.readid_automatic
            CaptureMode.AUTOMATIC_DEGRADED -> R.string.readid_automatic_degraded
            CaptureMode.MANUAL -> R.string.readid_manual
        }
        // The when over CaptureMode has no else branch, so a new enum constant stops compilation
        // until it is mapped.
        list.add(
            ResultPageLabelText(
                uiResources,
                labelResId = R.string.readid_capture_mode,
                valueResId = captureModeResId
            )
        )

        // 2. Add page type
        captureResult.pageType?.let {
            // NONE shares the generic front text, and residence permit fronts reuse the visa
            // string. Example: DRIVING_LICENCE_FRONT_CMC shows the driving-licence front text.
            val pageTypeResId = when (it) {
                PageType.NONE,
                PageType.FRONT -> R.string.readid_front_of_document

                PageType.PHOTO_PAGE -> R.string.readid_photo_page
                PageType.BACK_OF_PHOTO_PAGE -> R.string.readid_back_of_photo_page
                PageType.ID_CARD_FRONT_CMC,
                PageType.ID_CARD_FRONT_DMC,
                PageType.ID_CARD_FRONT_DMCG_ONLY_FRONT_IMG,
                PageType.ID_CARD_FRONT_DMCG_ONLY_BACK_IMG -> R.string.readid_identity_card_front
                PageType.ID_CARD_BACK_CMC,
                PageType.ID_CARD_BACK_DMC,
                PageType.ID_CARD_BACK_DMCG_ONLY_FRONT_IMG,
                PageType.ID_CARD_BACK_DMCG_ONLY_BACK_IMG -> R.string.readid_identity_card_back

                PageType.DRIVING_LICENCE_FRONT_DMC,
                PageType.DRIVING_LICENCE_FRONT_CMC -> R.string.readid_driving_licence_front
                PageType.DRIVING_LICENCE_BACK_DMC -> R.string.readid_driving_licence_back

                PageType.RESIDENCE_PERMIT_FRONT_CMC,
                PageType.RESIDENCE_PERMIT_FRONT_DMC -> R.string.readid_visa
            }
            list.add(
                ResultPageLabelText(
                    uiResources,
                    labelResId = R.string.readid_page_type,
                    valueResId = pageTypeResId
                )
            )
        }

        // 3. Add ensure sharpness image item
        captureResult.sharpImageQualityCriterion?.let {
            // Quality criteria have four outcomes, DISABLED among them; the glare and finger
            // checks below repeat this same mapping.
            val resultResId = when (it.result) {
                QualityCriterion.Result.PASSED -> R.string.readid_passed
                QualityCriterion.Result.FAILED -> R.string.readid_failed
                QualityCriterion.Result.DEGRADED -> R.string.readid_degraded
                QualityCriterion.Result.DISABLED -> R.string.readid_disabled
            }
            list.add(
                ResultPageLabelText(
                    uiResources,
                    labelResId = R.string.readid_ensure_sharpness,
                    valueResId = resultResId
                )
            )
        }

        // 4. Add prevent glare on document image item
        captureResult.noGlareOnDocumentQualityCriterion?.let {
            // Uses the same four-way mapping as sharpness, under the glare label.
            val resultResId = when (it.result) {
                QualityCriterion.Result.PASSED -> R.string.readid_passed
                QualityCriterion.Result.FAILED -> R.string.readid_failed
                QualityCriterion.Result.DEGRADED -> R.string.readid_degraded
                QualityCriterion.Result.DISABLED -> R.string.readid_disabled
            }
            list.add(
                ResultPageLabelText(
                    uiResources,
                    labelResId = R.string.readid_prevent_glare_on_document,
                    valueResId = resultResId
                )
            )
        }

        // 5. Add avoid finger on the document image item
        captureResult.noFingerOnDocumentQualityCriterion?.let {
            // Uses the same four-way mapping again, under the finger label.
            val resultResId = when (it.result) {
                QualityCriterion.Result.PASSED -> R.string.readid_passed
                QualityCriterion.Result.FAILED -> R.string.readid_failed
                QualityCriterion.Result.DEGRADED -> R.string.readid_degraded
                QualityCriterion.Result.DISABLED -> R.string.readid_disabled
            }
            list.add(
                ResultPageLabelText(
                    uiResources,
                    labelResId = R.string.readid_prevent_finger_on_document,
                    valueResId = resultResId
                )
            )
        }

        // 6. Add mrz check result
        captureResult.mrzFeature?.let {
            // Feature results have no DISABLED outcome, so the feature rows use
            // featureResultTextId instead of the quality mapping.
            val resultResId = featureResultTextId(it.result)
            list.add(
                ResultPageLabelText(
                    uiResources,
                    labelResId = R.string.readid_mrz_result,
                    valueResId = resultResId
                )
            )
        }

        // 7. Add face image check result
        captureResult.faceImageFeature?.let {
            // Face image rows use the same feature mapping as the MRZ row.
            val resultResId = featureResultTextId(it.result)
            list.add(
                ResultPageLabelText(
                    uiResources,
                    labelResId = R.string.readid_face_image_result,
                    valueResId = resultResId
                )
            )
        }

        // 8. Add qr code check result
        captureResult.qrCodeFeature?.let {
            // The QR code row is the last one added for a capture.
            val resultResId = featureResultTextId(it.result)
            list.add(
                ResultPageLabelText(
                    uiResources,
                    labelResId = R.string.readid_qr_code_result,
                    valueResId = resultResId
                )
            )
        }
    }

    /**
     * Maps the three Feature.Result values to the same passed, failed and degraded strings that
     * the quality criteria use.
     */
    private fun featureResultTextId(result: Feature.Result): Int {
        return when (result) {
            Feature.Result.PASSED -> R.string.readid_passed
            Feature.Result.FAILED -> R.string.readid_failed
            Feature.Result.DEGRADED -> R.string.readid_degraded
        }
    }
}
