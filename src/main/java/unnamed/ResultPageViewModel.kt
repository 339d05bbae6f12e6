/*
 * Builds the result-page items for the VIZResult held in the repository once, when the view model
 * is created, and publishes them through resultItems. The MRZ data type (CNIS, TD or EDL) and the
 * flow's vizResultDataMode choose which sections are added. Whole sections are handed to the
 * injected page builders or to helper functions that receive a Correctness grade for each field.
 * An MRZ image section and a QR code section are then appended when the flow's configuration
 * allows them. Backgrounds are set across the final list. When either the flow or the result is
 * missing, resultItems is never assigned.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelmelin.core.ServiceLocator
import com.pelmelin.core.flows.base.VIZFlowInterface
import com.pelmelin.core.configuration.VIZResultDataMode
import com.pelmelin.core.repositories.ReadIDDataRepository
import com.pelmelin.core.resultpage.model.ResultPageImage
import com.pelmelin.core.resultpage.model.ResultPageItem
import com.pelmelin.core.resultpage.model.ResultPageLabelText
import com.pelmelin.core.resultpage.model.ResultPageSectionHeader
import com.pelmelin.core.resultpage.model.setBackgrounds
import com.pelmelin.core.utils.FormatUtils
import com.pelmelin.mrz.results.VIZResult
import com.pelmelin.mrz.utils.Correctness
import com.pelmelin.mrz.utils.a
import com.pelmelin.mrz.utils.c
import com.pelmelin.mrz.utils.d
import com.pelmelin.mrz.utils.e
import com.smart_id.R
import nl.galtatia.ocr.engine.mrz.cnis.CNISData
import nl.galtatia.ocr.engine.mrz.edl.EDLData
import nl.galtatia.ocr.engine.mrz.edl.EDLFraData
import nl.galtatia.ocr.engine.mrz.icao.TDData

/**
 * By default the builders are created fresh and the repository comes from ServiceLocator. Passing
 * other instances builds the page from different sources.
 */
class ResultPageViewModel(
    mrzPageBuilder: MrzResultPageBuilder = MrzResultPageBuilder(),
    cnisPageBuilder: CnisResultPageBuilder = CnisResultPageBuilder(),
    edlPageBuilder: EdlResultPageBuilder = EdlResultPageBuilder(),
    readIDDataRepository: ReadIDDataRepository = ServiceLocator.readIDDataRepository
) : ViewModel() {

    /**
     * Holds null until init finds both a flow and a VIZResult. Observers receive a single list per
     * view model.
     */
    val resultItems = MutableLiveData<ArrayList<ResultPageItem>>()

    init {
        val viewModelFlow = readIDDataRepository.flow
        // A null flow or a null result skips the whole build, including the image and QR sections.
        val result = readIDDataRepository.getResult(VIZResult::class.java)

        if (viewModelFlow != null && result != null) {

            val mrzData = result.mrzData

            // Each branch yields a new mutable list, so the image and QR items further down can be
            // appended to it.
            val resultPageItems = when (mrzData) {
                is CNISData -> {
                    // When the flow is not a VIZFlowInterface, this CNIS list receives no items at
                    // all.
                    arrayListOf<ResultPageItem>().apply {
                        if (viewModelFlow is VIZFlowInterface) {
                            when (viewModelFlow.vizResultScreenConfiguration.vizResultDataMode) {
                                // These three modes share one detailed CNIS layout. Only NONE
                                // takes the short form.
                                VIZResultDataMode.ALL, VIZResultDataMode.ADVANCE_PASSENGER_INFORMATION,
                                VIZResultDataMode.ACCESS_CONTROL -> {
                                    // A bad document number or date of birth check digit counts as
                                    // ERROR. Fields checked only by the composite digit drop to
                                    // WARNING instead.
                                    val documentNumberCorrect =
                                        if (mrzData.isDocumentNumberCheckDigitCorrect) Correctness.CORRECT else Correctness.ERROR

                                    val dateOfBirthCorrect =
                                        if (mrzData.isDateOfBirthCheckDigitCorrect) Correctness.CORRECT
                                        else Correctness.ERROR

                                    // The document fields follow this header in the order they are
                                    // passed: number, country, code, department, office, issue
                                    // date.
                                    add(
                                        ResultPageSectionHeader(
                                            viewModelFlow.uIResources,
                                            R.string.readid_document_information
                                        )
                                    )

                                    // The document number goes through d rather than a, together
                                    // with its own check digit grade.
                                    d(
                                        this,
                                        viewModelFlow,
                                        R.string.readid_document_number,
                                        mrzData.documentNumber,
                                        mrzData.documentNumberBitmap,
                                        documentNumberCorrect
                                    )

                                    // Issuing country, document code, issuing department, issuing
                                    // office and date of issue are each graded only by the
                                    // composite check digit. They are CORRECT when it matches and
                                    // WARNING otherwise.
                                    a(
                                        this,
                                        viewModelFlow,
                                        R.string.readid_issuing_country,
                                        mrzData.issuingCountry,
                                        mrzData.issuingCountryBitmap,
                                        if (mrzData.isCompositeCheckDigitCorrect) {
                                            Correctness.CORRECT
                                        } else {
                                            Correctness.WARNING
                                        }
                                    )

                                    a(
                                        this,
                                        viewModelFlow,
                                        R.string.readid_document_code,
                                        mrzData.documentCode,
                                        mrzData.documentCodeBitmap,
                                        if (mrzData.isCompositeCheckDigitCorrect) {
                                            Correctness.CORRECT
                                        } else {
                                            Correctness.WARNING
                                        }
                                    )

                                    a(
                                        this,
                                        viewModelFlow,
                                        R.string.readid_issuing_department,
                                        mrzData.issuingDepartment,
                                        mrzData.issuingDepartmentBitmap,
                                        if (mrzData.isCompositeCheckDigitCorrect) {
                                            Correctness.CORRECT
                                        } else {
                                            Correctness.WARNING
                                        }
                                    )

                                    a(
                                        this,
                                        viewModelFlow,
                                        R.string.readid_issuing_office,
                                        mrzData.issuingOffice,
                                        mrzData.issuingOfficeBitmap,
                                        if (mrzData.isCompositeCheckDigitCorrect) {
                                            Correctness.CORRECT
                                        } else {
                                            Correctness.WARNING
                                        }
                                    )

                                    a(
                                        this,
                                        viewModelFlow,
                                        R.string.readid_date_of_issue,
                                        mrzData.dateOfIssue,
                                        mrzData.dateOfIssueBitmap,
                                        if (mrzData.isCompositeCheckDigitCorrect) {
                                            Correctness.CORRECT
                                        } else {
                                            Correctness.WARNING
                                        }
                                    )

                                    // Personal fields follow this header: last name, first name,
                                    // date of birth and gender.
                                    add(
                                        ResultPageSectionHeader(
                                            viewModelFlow.uIResources,
                                            R.string.readid_personal_information
                                        )
                                    )

                                    a(
                                        this,
                                        viewModelFlow,
                                        R.string.readid_last_name,
                                        mrzData.lastName,
                                        mrzData.lastNameBitmap,
                                        if (mrzData.isCompositeCheckDigitCorrect) Correctness.CORRECT else Correctness.WARNING
                                    )
                                    a(
                                        this,
                                        viewModelFlow,
                                        R.string.readid_first_name,
                                        mrzData.firstName,
                                        mrzData.firstNameBitmap,
                                        if (mrzData.isCompositeCheckDigitCorrect) Correctness.CORRECT else Correctness.WARNING
                                    )
                                    // Date of birth uses its own check digit grade, so a mismatch
                                    // here is ERROR rather than WARNING.
                                    a(
                                        this,
                                        viewModelFlow,
                                        R.string.readid_date_of_birth,
                                        mrzData.dateOfBirth,
                                        mrzData.dateOfBirthBitmap,
                                        dateOfBirthCorrect
                                    )
                                    a(
                                        this,
                                        viewModelFlow,
                                        R.string.readid_gender,
                                        mrzData.gender,
                                        mrzData.genderBitmap,
                                        if (mrzData.isCompositeCheckDigitCorrect) Correctness.CORRECT else Correctness.WARNING
                                    )

                                    // e receives the document number and date of birth grades plus
                                    // a composite grade in which failure is ERROR, not the WARNING
                                    // used for single fields. Its result goes to a together with
                                    // mrzData.
                                    a(
                                        this,
                                        viewModelFlow,
                                        mrzData,
                                        e(
                                            documentNumberCorrect,
                                            dateOfBirthCorrect,
                                            if (mrzData.isCompositeCheckDigitCorrect) Correctness.CORRECT else Correctness.ERROR
                                        )
                                    )
                                }
                                // NONE adds no header and makes no per-field calls. Only one a
                                // call receives mrzData, with CORRECT or ERROR taken from the
                                // composite check digit.
                                VIZResultDataMode.NONE -> {
                                    a(
                                        this,
                                        viewModelFlow,
                                        mrzData,
                                        if (mrzData.isCompositeCheckDigitCorrect)
                                            Correctness.CORRECT else Correctness.ERROR
                                    )
                                }
                            }
                        }
                        // Backgrounds are also set again once the image and QR items have been
                        // appended.
                        setBackgrounds(this)
                    }
                }

                is TDData -> {
                    arrayListOf<ResultPageItem>().apply {
                        if (viewModelFlow is VIZFlowInterface) {
                            when (viewModelFlow.vizResultScreenConfiguration.vizResultDataMode) {
                                // ALL and ADVANCE_PASSENGER_INFORMATION both use addMrzSections
                                // and differ only in the last argument: true here, false there.
                                VIZResultDataMode.ALL -> {
                                    mrzPageBuilder.addMrzSections(
                                        this,
                                        mrzData,
                                        viewModelFlow,
                                        true
                                    )
                                }
                                // Access control shows a short collected-information block:
                                // document number, date of birth and date of expiry. Each is
                                // graded by its own check digit, with ERROR on mismatch.
                                VIZResultDataMode.ACCESS_CONTROL -> {
                                    add(
                                        ResultPageSectionHeader(
                                            viewModelFlow.uIResources,
                                            R.string.readid_collected_information
                                        )
                                    )

                                    val documentNumberCorrect =
                                        if (mrzData.isDocumentNumberCheckDigitCorrect) Correctness.CORRECT else Correctness.ERROR
                                    d(
                                        this,
                                        viewModelFlow,
                                        R.string.readid_document_number,
                                        mrzData.documentNumber,
                                        mrzData.documentNumberBitmap,
                                        documentNumberCorrect
                                    )

                                    val dateOfBirthCorrect =
                                        if (mrzData.isDateOfBirthCheckDigitCorrect) Correctness.CORRECT else Correctness.ERROR
                                    a(
                                        this,
                                        viewModelFlow,
                                        R.string.readid_date_of_birth,
                                        mrzData.dateOfBirth,
                                        mrzData.dateOfBirthBitmap,
                                        dateOfBirthCorrect
                                    )

                                    val dateOfExpiryCorrect =
                                        if (mrzData.isDateOfExpiryCheckDigitCorrect) Correctness.CORRECT else Correctness.ERROR
                                    a(
                                        this,
                                        viewModelFlow,
                                        R.string.readid_date_of_expiry,
                                        mrzData.dateOfExpiry,
                                        mrzData.dateOfExpiryBitmap,
                                        dateOfExpiryCorrect
                                    )

                                    // The combined grade passed to e takes the three field grades
                                    // plus the composite correctness computed by mrzPageBuilder,
                                    // not the raw composite flag used for CNIS.
                                    a(
                                        this,
                                        viewModelFlow,
                                        mrzData,
                                        e(
                                            documentNumberCorrect,
                                            dateOfBirthCorrect,
                                            dateOfExpiryCorrect,
                                            mrzPageBuilder.getCompositeCorrectness(mrzData)
                                        )
                                    )
                                }
                                VIZResultDataMode.ADVANCE_PASSENGER_INFORMATION -> {
                                    mrzPageBuilder.addMrzSections(
                                        this,
                                        mrzData,
                                        viewModelFlow,
                                        false
                                    )
                                }
                                // NONE makes one a call, graded by the builder's composite
                                // correctness.
                                VIZResultDataMode.NONE -> {
                                    a(
                                        this,
                                        viewModelFlow,
                                        mrzData,
                                        mrzPageBuilder.getCompositeCorrectness(mrzData)
                                    )
                                }
                            }
                        }
                        setBackgrounds(this)
                    }
                }

                is EDLData -> {
                    arrayListOf<ResultPageItem>().apply {
                        if (viewModelFlow is VIZFlowInterface) {
                            when(viewModelFlow.vizResultScreenConfiguration.vizResultDataMode) {
                                // For driving licences, ALL and ADVANCE_PASSENGER_INFORMATION
                                // produce identical sections.
                                VIZResultDataMode.ALL -> {
                                    edlPageBuilder.addEdlSections(
                                        this,
                                        mrzData,
                                        viewModelFlow
                                    )
                                }
                                VIZResultDataMode.ADVANCE_PASSENGER_INFORMATION -> {
                                    edlPageBuilder.addEdlSections(
                                        this,
                                        mrzData,
                                        viewModelFlow
                                    )
                                }
                                // Access control gives EDLFraData the full sections. Any other EDL
                                // type goes through c with a composite-based CORRECT or ERROR
                                // grade.
                                VIZResultDataMode.ACCESS_CONTROL -> {
                                    if (mrzData is EDLFraData) {
                                        edlPageBuilder.addEdlSections(
                                            this,
                                            mrzData,
                                            viewModelFlow
                                        )
                                    } else {
                                        c(
                                            this,
                                            viewModelFlow,
                                            mrzData,
                                            if (mrzData.isCompositeCheckDigitCorrect) Correctness.CORRECT else Correctness.ERROR
                                        )
                                    }
                                }
                                // NONE makes one a call, graded CORRECT or ERROR by the composite
                                // check digit.
                                VIZResultDataMode.NONE -> {
                                    a(
                                        this,
                                        viewModelFlow,
                                        mrzData,
                                        if (mrzData.isCompositeCheckDigitCorrect) Correctness.CORRECT else Correctness.ERROR
                                    )
                                }
                            }
                        }
                        setBackgrounds(this)
                    }
                }

                else -> {
                    // Unhandled MRZ types start from an empty list. The MRZ image and QR code
                    // items may still be appended below.
                    arrayListOf<ResultPageItem>()
                }
            }

            // Prefer the MRZ image of the front page, fall back to the back page
            val mrzImage =
                result.frontCaptureResult?.mrzFeature?.image ?: result.backCaptureResult?.mrzFeature?.image

            // The image needs a VIZ flow whose configuration asks for it, and it is left out
            // entirely when personal data is masked. The QR value below is shown in masked form
            // instead of being dropped.
            if (mrzImage != null &&
                viewModelFlow is VIZFlowInterface &&
                viewModelFlow.vizResultScreenConfiguration.shouldShowMRZImage() &&
                !viewModelFlow.shouldMaskPersonalData()
            ) {
                resultPageItems.add(
                    ResultPageSectionHeader(viewModelFlow.uIResources, R.string.readid_mrz_image)
                )

                // The image is sized by the document image width dimension and shown uncropped.
                // Its transition name and preview id are fixed strings.
                resultPageItems.add(
                    ResultPageImage(
                        viewModelFlow.uIResources,
                        mrzImage,
                        dimenWidthId = R.dimen.readid_document_image_width,
                        descriptionId = R.string.readid_mrz_image_description,
                        transitionName = "transition_name_mrz_image",
                        previewId = "mrz_image",
                        shouldCrop = false
                    )
                )
            }

            // The value from d(result) decides whether the QR section appears. A null value skips
            // both the header and the value row.
            val qrCodeValue = d(result)

            if (qrCodeValue != null &&
                d(result) != null &&
                viewModelFlow is VIZFlowInterface &&
                viewModelFlow.vizResultScreenConfiguration.shouldShowQRCodeResult()
            ) {
                resultPageItems.add(
                    ResultPageSectionHeader(
                        viewModelFlow.uIResources,
                        R.string.readid_qr_code_result
                    )
                )

                // The raw value is never displayed directly, because it first passes through
                // FormatUtils.mask with the current flow.
                resultPageItems.add(
                    ResultPageLabelText(
                        viewModelFlow.uIResources,
                        R.string.readid_value,
                        value = FormatUtils.mask(qrCodeValue, viewModelFlow)
                    )
                )
            }

            // Setting backgrounds over the whole list again covers the image and QR items that
            // were added after the branch-level call.
            setBackgrounds(resultPageItems)
            // LiveData's value setter must run on the main thread, so this view model has to be
            // constructed there.
            resultItems.value = resultPageItems
        }
    }
}
