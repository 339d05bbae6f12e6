/*
 * Builds, once when the view model is created, the ordered list of rows for a document result
 * screen that follows an NFC chip read, and publishes it through resultData. The init block takes
 * the flow, session and NFC result from a repository reached through ServiceLocator. It then
 * appends sections in a fixed order: face image, verification verdicts, personal and document
 * details, driving licence categories, signature image and the chip's text lines. Whether a
 * section appears depends on the flow being an NFCFlow and on its result screen configuration.
 * Fallback rows cover an empty list, backgrounds are set over the finished list, and companion
 * helpers reduce driving licence categories to one summary string.
 */
package unnamed

import com.pelmelin.core.ServiceLocator
import com.pelmelin.core.configuration.NFCResultDataMode
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.resultpage.model.ResultPageDrivingLicenceCategory
import com.pelmelin.core.resultpage.model.ResultPageImage
import com.pelmelin.core.resultpage.model.ResultPageLabelText
import com.pelmelin.core.resultpage.model.ResultPageMrzText
import com.pelmelin.core.resultpage.model.ResultPageSectionHeader
import com.pelmelin.core.resultpage.model.ResultPageText
import com.pelmelin.core.resultpage.model.Status
import com.pelmelin.core.resultpage.model.setBackgrounds
import com.pelmelin.core.utils.FormatUtils
import com.pelmelin.nfc.flows.base.NFCFlow
import com.pelmelin.nfc.results.NFCResult
import com.pelmelin.nfc.utils.d
import com.pelmelin.nfc.utils.e
import com.pelmelin.nfc.viewmodels.e
import com.smart_id.R
import java.util.Calendar
import java.util.Date
import nl.galtatia.mrtd.model.CategoryInfo
import nl.galtatia.mrtd.model.EDLDocumentContent
import nl.galtatia.mrtd.model.ICAODocumentContent
import nl.galtatia.mrtd.model.VerificationStatus.Verdict

/**
 * Holds no state besides resultData, and all of the work runs in init. A later read is therefore
 * only reflected by a new instance, because nothing here rebuilds the list.
 */
class NfcResultPageViewModel : BaseViewModel() {
    /**
     * Assigned exactly once, at the end of init, either to an empty list or to the built rows. The
     * element type is Any because the rows are several unrelated ResultPage types mixed in one
     * list.
     */
    val resultData = setSeconds<List<Any>>()

    init {

        val readIDDataRepository = ServiceLocator.readIDDataRepository
        // Everything below depends on this flow. Its UI resources are passed to every row, and
        // when it is an NFCFlow its result screen configuration decides which sections and how
        // many fields appear.
        val flow = readIDDataRepository.getFlow()

        // With no flow the result is an empty list. Even the "no document information" fallback
        // rows are skipped, because they are built only inside the else branch.
        val result: List<Any> = if (flow == null) {
            emptyList()
        } else {
            val readIDSession = readIDDataRepository.getReadIDSession()

            // May be null. Then both image sections are skipped, while the text sections still
            // work from the session's document content.
            val nfcResult = readIDDataRepository.getResult(NFCResult::class.java)
            // Rows are appended in screen order. Later steps look at the tail of this list to drop
            // empty headers, and at its emptiness to add the fallback, so the order of appends
            // matters.
            val items = mutableListOf<Any>()


            // Face image
            if (nfcResult != null) {
                // A flow that is not an NFCFlow has no result screen configuration here, so it
                // never shows a face image.
                if (flow is NFCFlow) {
                    if (flow.getNFCResultScreenConfiguration().shouldShowFaceImage()) {
                        val image = nfcResult.getFaceImage()
                        if (image != null) {
                            // The header and the image are added together and only when the image
                            // exists, so this section never appears as a header with no image
                            // under it.
                            items.add(
                                ResultPageSectionHeader(
                                    flow.getUIResources(),
                                    R.string.readid_face_image
                                )
                            )
                            items.add(
                                ResultPageImage(
                                    flow.getUIResources(),
                                    image,
                                    R.dimen.readid_face_image_width,
                                    description = R.string.readid_face_image_description,
                                    transitionName = TRANSITION_NAME_FACE_IMAGE,
                                    cropArea = "nfc_face_image"
                                )
                            )
                        }
                    }
                }
            }


            // Verification result
            if (readIDSession != null && e(flow, readIDSession)) {
                // The whole verification block needs three things: a session, a true result from e
                // for this flow and session, and a non-null status. If any one is missing, the
                // header and all three verdict rows are left out.
                val nfcVerificationStatus = readIDSession.getNFCSession().getVerificationStatus()
                if (nfcVerificationStatus != null) {
                    // Derive verdicts and messages from the verification statuses.
                    val (contentAuthenticityVerdict, contentAuthenticityMessageId) = when {
                        // SUCCESS requires all three of getCS, getDS and getHT to be
                        // PRESENT_SUCCEEDED. For example, CS and DS succeeded with HT UNKNOWN or
                        // null matches neither of the first two branches. That case gets the
                        // unknown message with ERROR state.
                        nfcVerificationStatus.getCS() == Verdict.PRESENT_SUCCEEDED &&
                                nfcVerificationStatus.getDS() == Verdict.PRESENT_SUCCEEDED &&
                                nfcVerificationStatus.getHT() == Verdict.PRESENT_SUCCEEDED -> {
                            Status.SUCCESS to R.string.readid_verification_content_authenticity_succeeded
                        }
                        // A single PRESENT_FAILED or NOT_PRESENT among the three is enough for the
                        // failed message, even when the other two succeeded.
                        nfcVerificationStatus.getCS() == Verdict.PRESENT_FAILED ||
                                nfcVerificationStatus.getCS() == Verdict.NOT_PRESENT ||
                                nfcVerificationStatus.getDS() == Verdict.PRESENT_FAILED ||
                                nfcVerificationStatus.getDS() == Verdict.NOT_PRESENT ||
                                nfcVerificationStatus.getHT() == Verdict.PRESENT_FAILED ||
                                nfcVerificationStatus.getHT() == Verdict.NOT_PRESENT -> {
                            Status.ERROR to R.string.readid_verification_content_authenticity_failed
                        }
                        else -> Status.ERROR to R.string.readid_value_unknown
                    }


                    // Branch order matters here. One succeeded check wins over a failure of the
                    // other, so aa PRESENT_FAILED together with eacca PRESENT_SUCCEEDED gives
                    // SUCCESS.
                    val (chipAuthenticityVerdict, chipAuthenticityMessageId) = when {
                        nfcVerificationStatus.aa == Verdict.PRESENT_SUCCEEDED || nfcVerificationStatus.eacca == Verdict.PRESENT_SUCCEEDED -> {
                            Status.SUCCESS to R.string.readid_verification_chip_authenticity_succeeded
                        }
                        // Reached only when neither check succeeded. Then one failure of either
                        // check is enough for ERROR with the failed message.
                        nfcVerificationStatus.aa == Verdict.PRESENT_FAILED || nfcVerificationStatus.eacca == Verdict.PRESENT_FAILED -> {
                            Status.ERROR to R.string.readid_verification_chip_authenticity_failed
                        }
                        // This is the only place in the block that yields WARNING, and only when
                        // both checks report NOT_PRESENT. A mixed case such as aa NOT_PRESENT with
                        // eacca UNKNOWN falls through to the unknown message with ERROR.
                        nfcVerificationStatus.aa == Verdict.NOT_PRESENT && nfcVerificationStatus.eacca == Verdict.NOT_PRESENT -> {
                            Status.WARNING to R.string.readid_verification_chip_authenticity_not_present
                        }
                        // Reached only when neither check succeeded or failed and the two are not
                        // both NOT_PRESENT. Both values must also be set and not UNKNOWN to give
                        // the not-checked message. Anything else gets the unknown message.
                        nfcVerificationStatus.aa != null && nfcVerificationStatus.aa != Verdict.UNKNOWN &&
                                nfcVerificationStatus.eacca != null && nfcVerificationStatus.eacca != Verdict.UNKNOWN -> {
                            Status.ERROR to R.string.readid_verification_chip_authenticity_not_checked
                        }
                        else -> Status.ERROR to R.string.readid_value_unknown
                    }

                    // Determine expiry by comparing the expiry date with the current date.
                    val (documentExpiredVerdict, documentExpiredMessageId) = readIDSession.getDocumentContent()?.interpretedDateOfExpiry?.let {
                        // The document counts as expired only when now is past the end of the
                        // parsed expiry day. A missing expiry string, or one
                        // FormatUtils.formatStringToDate cannot parse, gives the unknown message
                        // with ERROR state.
                        Date().let { currentDate ->
                            FormatUtils.formatStringToDate(it)?.let { expiryDate ->
                                if (!currentDate.before(Calendar.getInstance().apply { time = expiryDate; add(Calendar.DATE, 1) }.time)) {
                                    // The verdict reads interpretedDateOfExpiry, while the expiry
                                    // row further down formats dateOfExpiry, so the verdict and
                                    // the shown date come from different fields. The cutoff is the
                                    // parsed instant plus one calendar day. "Not before" means
                                    // that reaching the cutoff exactly already counts as expired.
                                    Status.ERROR to R.string.readid_verification_expiration_status_expired
                                } else {
                                    // Any moment before the cutoff counts as valid, including the
                                    // whole expiry day when the parsed instant falls at the start
                                    // of that day.
                                    Status.SUCCESS to R.string.readid_verification_expiration_status_valid
                                }
                            } ?: (Status.ERROR to R.string.readid_value_unknown)
                        }
                    } ?: (Status.ERROR to R.string.readid_value_unknown)

                    // The header is added only after all three verdicts are known, and the three
                    // rows below always follow it. This section therefore never ends in a bare
                    // header.
                    items.add(
                        ResultPageSectionHeader(
                            flow.getUIResources(),
                            R.string.readid_verification_result
                        )
                    )
                    // SUCCESS maps to a null text color, which leaves the row's default. WARNING
                    // and ERROR get their own colors. The same mapping is repeated for the chip
                    // and expiry rows, and the verdict is also passed on as verificationState.
                    items.add(
                        ResultPageLabelText(
                            flow.getUIResources(),
                            R.string.readid_verification_content_authenticity,
                            additionalText = contentAuthenticityMessageId,
                            additionalTextColor = when (contentAuthenticityVerdict) {
                                Status.WARNING -> UIResources.ReadIDColor.WARNING_COLOR
                                Status.ERROR -> UIResources.ReadIDColor.ERROR_COLOR
                                else -> null
                            },
                            verificationState = contentAuthenticityVerdict
                        )
                    )
                    items.add(
                        ResultPageLabelText(
                            flow.getUIResources(),
                            R.string.readid_verification_chip_authenticity,
                            additionalText = chipAuthenticityMessageId,
                            additionalTextColor = when (chipAuthenticityVerdict) {
                                Status.WARNING -> UIResources.ReadIDColor.WARNING_COLOR
                                Status.ERROR -> UIResources.ReadIDColor.ERROR_COLOR
                                else -> null
                            },
                            verificationState = chipAuthenticityVerdict
                        )
                    )
                    // The expiry verdict is only ever SUCCESS or ERROR, so an unknown or
                    // unparsable expiry shows in the error color, the same as an expired document.
                    items.add(
                        ResultPageLabelText(
                            flow.getUIResources(),
                            R.string.readid_verification_expiration_status,
                            additionalText = documentExpiredMessageId,
                            additionalTextColor = when (documentExpiredVerdict) {
                                Status.WARNING -> UIResources.ReadIDColor.WARNING_COLOR
                                Status.ERROR -> UIResources.ReadIDColor.ERROR_COLOR
                                else -> null
                            },
                            verificationState = documentExpiredVerdict
                        )
                    )
                }
            }

            // Personal details
            when ((flow as? NFCFlow)?.getNFCResultScreenConfiguration()?.getNFCResultDataMode()) {
                // Full detail mode. It shows everything the basic branch does, and adds title,
                // name of holder, other names, ICAO birth place, address, profession, telephone,
                // custodian, issuing authority and date of issue. For EDL content it also adds a
                // separate section of dated driving licence categories.
                NFCResultDataMode.ALL -> {
                    if (readIDSession != null) {
                        val document = readIDSession.getDocumentContent()
                        if (document != null) {

                            // The header goes in before its rows. It is removed again below if no
                            // row follows it.
                            items.add(
                                ResultPageSectionHeader(
                                    flow.getUIResources(),
                                    R.string.readid_personal_information
                                )
                            )

                            // Title, other names, gender and nationality are read only for ICAO
                            // content. EDL content has its own birth fields further down.
                            if (document is ICAODocumentContent) {
                                items.e(
                                    flow.getUIResources(),
                                    R.string.readid_title,
                                    document.title
                                )
                            }
                            items.e(
                                flow.getUIResources(),
                                R.string.readid_name_of_holder,
                                document.nameOfHolder
                            )
                            items.e(
                                flow.getUIResources(),
                                R.string.readid_first_name,
                                document.secondaryIdentifier
                            )
                            items.e(
                                flow.getUIResources(),
                                R.string.readid_last_name,
                                document.primaryIdentifier
                            )
                            // joinToString uses its default ", " separator, so a list of other
                            // names becomes one comma-separated value. An empty list gives an
                            // empty string.
                            if (document is ICAODocumentContent) {
                                items.e(
                                    flow.getUIResources(),
                                    R.string.readid_other_names,
                                    document.otherNames.joinToString()
                                )
                                // A null gender maps to 0, which marks "no row". Gender values
                                // other than the three listed fall through to the unknown text
                                // instead of being dropped.
                                val genderText = when (document.gender) {
                                    ICAODocumentContent.Gender.MALE -> R.string.readid_value_gender_male
                                    ICAODocumentContent.Gender.FEMALE -> R.string.readid_value_gender_female
                                    ICAODocumentContent.Gender.UNSPECIFIED -> R.string.readid_value_unspecified
                                    null -> 0
                                    else -> R.string.readid_value_unknown
                                }
                                // No gender row when the gender is missing
                                if (genderText != 0) {
                                    items.add(
                                        ResultPageLabelText(
                                            flow.getUIResources(),
                                            R.string.readid_gender,
                                            additionalText = genderText
                                        )
                                    )
                                }
                                items.e(
                                    flow.getUIResources(),
                                    R.string.readid_nationality,
                                    document.interpretedNationality
                                )
                            }
                            // FormatUtils.formatDate receives the flow along with the raw date
                            // string. The same call formats every date on this screen, including
                            // the per-category dates.
                            items.e(
                                flow.getUIResources(),
                                R.string.readid_date_of_birth,
                                FormatUtils.formatDate(flow, document.dateOfBirth)
                            )
                            // For EDL content, place and country of birth are single values. For
                            // ICAO content, place of birth is a list joined with ", ", and the
                            // address, profession, telephone and custodian rows follow it.
                            if (document is EDLDocumentContent) {
                                items.e(
                                    flow.getUIResources(),
                                    R.string.readid_place_of_birth,
                                    document.placeOfBirth
                                )
                                items.e(
                                    flow.getUIResources(),
                                    R.string.readid_country_of_birth,
                                    document.countryOfBirth
                                )
                            } else if (document is ICAODocumentContent) {
                                items.e(
                                    flow.getUIResources(),
                                    R.string.readid_place_of_birth,
                                    document.placeOfBirth.joinToString()
                                )
                                items.e(
                                    flow.getUIResources(),
                                    R.string.readid_address,
                                    document.permanentAddress.joinToString()
                                )
                                items.e(
                                    flow.getUIResources(),
                                    R.string.readid_profession,
                                    document.profession
                                )
                                items.e(
                                    flow.getUIResources(),
                                    R.string.readid_telephone,
                                    document.telephone
                                )
                                items.e(
                                    flow.getUIResources(),
                                    R.string.readid_custodian,
                                    document.custodian
                                )
                            }
                            // The personal number goes through FormatUtils.mask with the flow
                            // before it is displayed. A null number is handed on as null rather
                            // than masked.
                            items.e(
                                flow.getUIResources(),
                                R.string.readid_personal_number,
                                document.personalNumber?.let {
                                    FormatUtils.mask(
                                        it,
                                        flow
                                    )
                                }
                            )

                            // If the personal header is still the last item, none of the calls
                            // above appended a row after it. The bare header is then dropped
                            // instead of being shown empty.
                            if (items.lastOrNull() is ResultPageSectionHeader) {
                                items.remove(items.last())
                            }

                            // The document section follows directly and uses the same pattern: add
                            // the header, then drop it if no row follows.
                            items.add(
                                ResultPageSectionHeader(
                                    flow.getUIResources(),
                                    R.string.readid_document_information
                                )
                            )

                            if (document is ICAODocumentContent) {
                                items.e(
                                    flow.getUIResources(),
                                    R.string.readid_document_code,
                                    document.documentCode
                                )
                            }
                            // Like the personal number, the document number is masked, and a null
                            // number is passed on unmasked.
                            items.e(
                                flow.getUIResources(),
                                R.string.readid_document_number,
                                document.documentNumber?.let {
                                    FormatUtils.mask(
                                        it,
                                        flow
                                    )
                                }
                            )
                            items.e(
                                flow.getUIResources(),
                                R.string.readid_issuing_authority,
                                document.issuingAuthority
                            )
                            items.e(
                                flow.getUIResources(),
                                R.string.readid_issuing_country,
                                document.interpretedIssuingCountry
                            )
                            items.e(
                                flow.getUIResources(),
                                R.string.readid_date_of_issue,
                                FormatUtils.formatDate(flow, document.dateOfIssue)
                            )
                            items.e(
                                flow.getUIResources(),
                                R.string.readid_date_of_expiry,
                                FormatUtils.formatDate(flow, document.dateOfExpiry)
                            )
                            // This summary row gets its text from joinDrivingCategories, e.g.
                            // "A-BE". The dated per-category rows come later in their own section.
                            if (document is EDLDocumentContent) {
                                items.e(
                                    flow.getUIResources(),
                                    R.string.readid_driving_licences,
                                    joinDrivingCategories(document.categories)
                                )
                            }

                            // The empty document header has to be dropped before the categories
                            // header is added. Otherwise this tail check would look at the wrong
                            // header.
                            if (items.lastOrNull() is ResultPageSectionHeader) {
                                items.remove(items.last())
                            }

                            if (document is EDLDocumentContent) {
                                val categories = document.categories
                                // The header is added only when at least one category has a date.
                                // The same date filter is applied to the rows.
                                if (!categories.isNullOrEmpty() && categories.any { hasIssuanceOrExpiryDate(it) }) {
                                    items.add(
                                        ResultPageSectionHeader(
                                            flow.getUIResources(),
                                            R.string.readid_driving_licences
                                        )
                                    )
                                    // This filter is the same as hasIssuanceOrExpiryDate, which is
                                    // why the header above always has at least one row under it.
                                    // Rows are ordered by CategoryInfoComparator. Each row gets
                                    // its icon from e and both of its dates through
                                    // FormatUtils.formatDate.
                                    items.addAll(categories.toList().filter { categoryInfo ->
                                        !categoryInfo.dateOfIssuance.isNullOrEmpty() || !categoryInfo.dateOfExpiry.isNullOrEmpty()
                                    }.sortedWith(CategoryInfoComparator()).map {
                                        ResultPageDrivingLicenceCategory(
                                            flow.getUIResources(),
                                            icon = e(it),
                                            category = it.drivingCategory,
                                            dateOfIssue = FormatUtils.formatDate(
                                                flow,
                                                it.dateOfIssuance
                                            ),
                                            dateOfExpiry = FormatUtils.formatDate(
                                                flow,
                                                it.dateOfExpiry
                                            )
                                        )
                                    })
                                }
                            }
                        }
                    }
                }
                // A flow that is not an NFCFlow, or a configuration with no data mode, lands here
                // and gets no detail rows at all.
                null -> {
                }
                else -> {
                    // Any other data mode: basic details
                    if (readIDSession != null) {
                        // Basic mode follows the same structure as the full branch with fewer
                        // fields. It has no title, name of holder, other names, ICAO birth place,
                        // address, profession, telephone, custodian, issuing authority, date of
                        // issue or per-category section.
                        val document = readIDSession.getDocumentContent()
                        if (document != null) {

                            items.add(
                                ResultPageSectionHeader(
                                    flow.getUIResources(),
                                    R.string.readid_personal_information
                                )
                            )

                            items.e(
                                flow.getUIResources(),
                                R.string.readid_first_name,
                                document.secondaryIdentifier
                            )
                            items.e(
                                flow.getUIResources(),
                                R.string.readid_last_name,
                                document.primaryIdentifier
                            )
                            // As in the full branch, gender and nationality apply only to ICAO
                            // content, and the gender row is skipped when the gender is null.
                            if (document is ICAODocumentContent) {
                                val genderText = when (document.gender) {
                                    ICAODocumentContent.Gender.MALE -> R.string.readid_value_gender_male
                                    ICAODocumentContent.Gender.FEMALE -> R.string.readid_value_gender_female
                                    ICAODocumentContent.Gender.UNSPECIFIED -> R.string.readid_value_unspecified
                                    null -> 0
                                    else -> R.string.readid_value_unknown
                                }
                                // No gender row when the gender is missing
                                if (genderText != 0) {
                                    items.add(
                                        ResultPageLabelText(
                                            flow.getUIResources(),
                                            R.string.readid_gender,
                                            additionalText = genderText
                                        )
                                    )
                                }
                                items.e(
                                    flow.getUIResources(),
                                    R.string.readid_nationality,
                                    document.interpretedNationality
                                )
                            }
                            items.e(
                                flow.getUIResources(),
                                R.string.readid_date_of_birth,
                                FormatUtils.formatDate(flow, document.dateOfBirth)
                            )
                            if (document is EDLDocumentContent) {
                                items.e(
                                    flow.getUIResources(),
                                    R.string.readid_place_of_birth,
                                    document.placeOfBirth
                                )
                                items.e(
                                    flow.getUIResources(),
                                    R.string.readid_country_of_birth,
                                    document.countryOfBirth
                                )
                            }
                            items.e(
                                flow.getUIResources(),
                                R.string.readid_personal_number,
                                document.personalNumber?.let {
                                    FormatUtils.mask(
                                        it,
                                        flow
                                    )
                                }
                            )

                            // Same empty-header check as in the full branch. Without it, a header
                            // with no rows would be shown when every personal field is absent.
                            if (items.lastOrNull() is ResultPageSectionHeader) {
                                items.remove(items.last())
                            }

                            items.add(
                                ResultPageSectionHeader(
                                    flow.getUIResources(),
                                    R.string.readid_document_information
                                )
                            )

                            if (document is ICAODocumentContent) {
                                items.e(
                                    flow.getUIResources(),
                                    R.string.readid_document_code,
                                    document.documentCode
                                )
                            }
                            items.e(
                                flow.getUIResources(),
                                R.string.readid_document_number,
                                document.documentNumber?.let {
                                    FormatUtils.mask(
                                        it,
                                        flow
                                    )
                                }
                            )
                            items.e(
                                flow.getUIResources(),
                                R.string.readid_issuing_country,
                                document.interpretedIssuingCountry
                            )
                            items.e(
                                flow.getUIResources(),
                                R.string.readid_date_of_expiry,
                                FormatUtils.formatDate(flow, document.dateOfExpiry)
                            )
                            // Only the summary row is shown for EDL content here. The separate
                            // per-category section exists only in full mode.
                            if (document is EDLDocumentContent) {
                                items.e(
                                    flow.getUIResources(),
                                    R.string.readid_driving_licences,
                                    joinDrivingCategories(document.categories)
                                )
                            }

                            // Removing the header here also matters for the fallback. A list
                            // holding only this header would otherwise count as non-empty and hide
                            // the "no document information" rows.
                            if (items.lastOrNull() is ResultPageSectionHeader) {
                                items.remove(items.last())
                            }
                        }
                    }
                }
            }

            // Signature image
            if (nfcResult != null) {
                // Gated the same way as the face image: the flow must be an NFCFlow, the
                // configuration flag must be set, and the NFC result must hold a non-null image.
                if (flow is NFCFlow) {
                    if (flow.getNFCResultScreenConfiguration().shouldShowSignatureImage()) {
                        val image = nfcResult.getSignatureImage()
                        if (image != null) {
                            items.add(
                                ResultPageSectionHeader(
                                    flow.getUIResources(),
                                    R.string.readid_signature
                                )
                            )
                            items.add(
                                ResultPageImage(
                                    flow.getUIResources(),
                                    image,
                                    R.dimen.readid_signature_image_width,
                                    description = R.string.readid_signature,
                                    transitionName = TRANSITION_NAME_SIGNATURE_IMAGE,
                                    cropArea = "nfc_signature_image"
                                )
                            )
                        }
                    }
                }
            }

            // MRZ
            val document = readIDSession?.getDocumentContent()
            // The lines come from d applied to mrzString for ICAO content or to saiString for EDL
            // content. Any other content type, or no session, leaves this null and skips the
            // section.
            val mrzLines = when (document) {
                is ICAODocumentContent -> d(document.mrzString)
                is EDLDocumentContent -> d(document.saiString)
                else -> null
            }

            if (readIDSession != null && mrzLines != null) {
                if (flow is NFCFlow) {
                    // The lines are shown only in full data mode, so basic mode never shows this
                    // section.
                    if (flow.getNFCResultScreenConfiguration().getNFCResultDataMode() == NFCResultDataMode.ALL) {
                        // chipLines repeats the mrzLines computation on the same session content
                        // and is only tested for null. The rows themselves are built from
                        // mrzLines.
                        val chipLines = readIDSession.getDocumentContent().let {
                            when (it) {
                                is ICAODocumentContent -> d(it.mrzString)
                                is EDLDocumentContent -> d(it.saiString)
                                else -> null
                            }
                        }
                        if (chipLines != null) {
                            // The header names the source: the MRZ text for ICAO content and the
                            // SAI text for EDL content. Any other type gives null, and the whole
                            // section is then skipped.
                            val headerText = when (readIDSession.getDocumentContent()) {
                                is ICAODocumentContent -> R.string.readid_mrz_from_chip
                                is EDLDocumentContent -> R.string.readid_sai_from_chip
                                else -> null
                            }
                            if (headerText != null) {
                                items.add(
                                    ResultPageSectionHeader(
                                        flow.getUIResources(),
                                        headerText
                                    )
                                )
                                // Each line is masked with FormatUtils.mask before it becomes a
                                // row, the same way as the personal and document numbers.
                                items.addAll(
                                    mrzLines.map { ResultPageMrzText(flow.getUIResources(), FormatUtils.mask(it, flow)) }
                                )
                            }
                        }
                    }
                }
            }

            // No document information
            val uiResources = flow.getUIResources()
            // An empty list here means no section was added. This happens, for example, with no
            // session and no NFC result, or with neither images nor details enabled.
            if (items.isEmpty()) {
                items.add(
                    ResultPageSectionHeader(
                        uiResources,
                        R.string.readid_no_document_information
                    )
                )
                // This text row gets the single-row background explicitly, since it is the only
                // row under its header.
                items.add(
                    ResultPageText(
                        uiResources,
                        R.string.readid_no_document_information_message,
                        backgroundResource = R.drawable.readid_row_background_single
                    )
                )
            }


            // Set the background for all the items
            items.setBackgrounds()

            items
        }

        // resultData is set only here, after the whole list is built, so its value is never a
        // partial list.
        resultData.value = result

    }

    /**
     * Private to this class. It holds the two transition names and the helpers behind the driving
     * licence summary and the category section's header check.
     */
    private companion object {
        /**
         * Transition names passed to the two image rows. The face image and the signature image
         * get distinct names.
         */
        const val TRANSITION_NAME_FACE_IMAGE = "transition_name_face_image"
        const val TRANSITION_NAME_SIGNATURE_IMAGE = "transition_name_signature_image"

        /**
         * A null-tolerant mapper used with mapNotNull in joinDrivingCategories, so a null category
         * or a null category name drops out of the summary.
         */
        fun drivingCategoryOf(category: CategoryInfo?): String? {
            return category?.drivingCategory
        }

        /**
         * A null category counts as undated. Both safe calls give null, isNullOrEmpty is true for
         * each, and the result is false. Either date on its own is enough for true.
         */
        fun hasIssuanceOrExpiryDate(category: CategoryInfo?): Boolean {
            return !category?.dateOfIssuance.isNullOrEmpty() || !category?.dateOfExpiry.isNullOrEmpty()
        }

        // True when the sequence holds no "E" variant of the category (e.g. "BE" for "B")
        fun hasNoExtendedVariant(sequence: Sequence<String>, category: String): Boolean {
            // find stops at the first match. Each call walks the sequence again from its start.
            // For the category "BE" it looks for "BEE".
            return sequence.find { it == "${category}E" } == null
        }

        /**
         * Builds the single summary value used by both data modes, from the same dated categories
         * that the per-category section shows.
         */
        fun joinDrivingCategories(categories: List<CategoryInfo?>?): String {
            // A null or empty list gives an empty string without building the sequence.
            if (categories.isNullOrEmpty()) {
                return ""
            }
            // This is a lazy sequence. The filter, the mapping and distinct run again every time
            // it is iterated, including once per element inside hasNoExtendedVariant, where it is
            // read as the full distinct set.
            val distinctCategories = categories.asSequence()
                .filter(::hasIssuanceOrExpiryDate)
                .mapNotNull(::drivingCategoryOf)
                .distinct()
            // Worked example: dated A, B, BE and B, plus undated C. After the dated filter and
            // distinct this gives A, B, BE. B is dropped because BE is present, natural string
            // order keeps A before BE, and the "-" separator gives "A-BE".
            return distinctCategories
                .filter { hasNoExtendedVariant(distinctCategories, it) }
                .sorted()
                .joinToString(
                    prefix = "", postfix = "", separator = "-", truncated = "..."
                )
        }
    }

}
