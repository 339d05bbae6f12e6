/*
 * Backs the pager pages for entering MRZ fields and a CAN, then hands off to NFC reading. The init
 * block uses the repository's flow and document type to choose which pages exist and to seed both
 * page states with zero error ids. validateAllFields and validateCanInput store the raw input in
 * manualInputFields or canInput, merge per-field error string ids into the page LiveData and set
 * isPrimaryEnabled in errorsState. startNfcReading stores a VIZResult carrying the access key and
 * opens the NFC fragment.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.pelmelin.core.ServiceLocator
import com.pelmelin.core.configuration.DocumentInfo
import com.pelmelin.core.configuration.InternalDocumentType
import com.pelmelin.core.configuration.ManualInputMode
import com.pelmelin.core.configuration.NFCAccessKey
import com.pelmelin.core.flows.base.NFCWithAccessControlFlowInterface
import com.pelmelin.core.fragments.BasePagerFragment
import com.pelmelin.core.repositories.FragmentClassRepository
import com.pelmelin.core.repositories.LoggingRepository
import com.pelmelin.core.repositories.NFCInfoRepository
import com.pelmelin.core.repositories.ReadIDDataRepository
import com.pelmelin.core.utils.NavigationRequest
import com.pelmelin.core.utils.ReflectionUtils
import com.pelmelin.core.utils.convertDocNFCLocation
import com.pelmelin.core.viewmodels.NavigableViewModel
import com.pelmelin.mrz.results.VIZResult
import com.pelmelin.mrz.utils.vizResult
import com.smart_id.R

class ManualInputViewModel : NavigableViewModel() {

    /**
     * Each repository is looked up from ServiceLocator once, when the view model is constructed.
     */
    val readIDDataRepository: ReadIDDataRepository = ServiceLocator.getReadIDDataRepository()
    val fragmentClassRepository: FragmentClassRepository = ServiceLocator.getFragmentClassRepository()
    val nfcInfoRepository: NFCInfoRepository = ServiceLocator.getNFCInfoRepository()
    val loggingRepository: LoggingRepository = ServiceLocator.getLoggingRepository()

    val dateInputValidator = DateFormatValidator
    /**
     * Starts from a default ManualInputUiState; validation changes only isPrimaryEnabled through
     * copy, so its other fields keep their values.
     */
    val errorsState: MutableLiveData<ManualInputUiState> = MutableLiveData(ManualInputUiState())
    val errorsLiveData: MutableLiveData<ManualInputUiState> = errorsState
    private val mrzPageState: MutableLiveData<MrzPageState> = MutableLiveData()
    private val canPageState: MutableLiveData<CanPageState> = MutableLiveData()
    /**
     * These public properties are the same objects as the private ones above, so a value set
     * through either reaches observers of both.
     */
    val mrzPageLiveData: MutableLiveData<MrzPageState> = mrzPageState
    val canPageLiveData: MutableLiveData<CanPageState> = canPageState

    /**
     * Last values passed to validateAllFields; by the errors they feed, title is the MRZ text,
     * subtitle the document number, note the date of birth and label the date of expiry.
     */
    var manualInputFields: LabelTexts = LabelTexts("", "", "", "")
    /**
     * Last value passed to validateCanInput; isCanValid reads it instead of taking the text as a
     * parameter.
     */
    var canInput: TextValue = TextValue()

    /**
     * Filled only in init and empty unless the flow implements NFCWithAccessControlFlowInterface;
     * mode ALL gives the MRZ page (index 0) followed by the CAN page (index 1).
     */
    val pages: ArrayList<BasePagerFragment.Page> = ArrayList()

    init {
        // Both EU_DRIVING_LICENCE and DRIVING_LICENCE count here; the same test recurs as
        // showMrzFields and as isEudi in validateAllFields.
        val isEudi = readIDDataRepository.internalDocumentType.let {
            it == InternalDocumentType.EU_DRIVING_LICENCE || it == InternalDocumentType.DRIVING_LICENCE
        }
        (readIDDataRepository.flow as? NFCWithAccessControlFlowInterface)?.let { flow ->
            if (flow.manualInputMode == ManualInputMode.MRZ_ONLY ||
                flow.manualInputMode == ManualInputMode.ALL
            ) {
                // Driving licences label the MRZ page with the MRZ string and the CAN page as
                // document number; other types use document information and CAN.
                val stringResId = if (isEudi) R.string.readid_mrz else R.string.readid_document_information
                pages.add(
                    BasePagerFragment.Page(stringResId, ManualInputMrzFragment::class.java, 0)
                )
            }
        }

        (readIDDataRepository.flow as? NFCWithAccessControlFlowInterface)?.let { flow ->
            if (flow.manualInputMode == ManualInputMode.CAN_ONLY ||
                flow.manualInputMode == ManualInputMode.ALL
            ) {
                val stringResId = if (isEudi) R.string.readid_document_number else R.string.readid_can
                pages.add(
                    BasePagerFragment.Page(stringResId, ManualInputCanFragment::class.java, 1)
                )
            }
        }

        (readIDDataRepository.flow?.let { flow ->
            val showMrzFields = readIDDataRepository.internalDocumentType.let {
                it == InternalDocumentType.EU_DRIVING_LICENCE || it == InternalDocumentType.DRIVING_LICENCE
            }
            // All error ids start at 0; with a null flow no MRZ state is set here, and
            // validateAllFields builds it later.
            MrzPageState(
                uiResources = flow.uiResources,
                dateFormat = flow.getDateFormat(),
                showMrzFields = showMrzFields,
                mrzError = 0,
                documentNumberError = 0,
                dateOfBirthError = 0,
                dateOfExpiryError = 0
            )
        })?.let { mrzPageLiveData.setValue(it) }

        readIDDataRepository.flow?.let { flow ->

            val mrzFieldLabelRes: Int
            val mrzFieldDescriptionRes: Int
            val canFieldDescriptionRes: Int
            // Despite the mrz names, all three ids go into the CAN page state: the label into
            // aboutTextId and the description into errorFieldNameId.
            when (readIDDataRepository.internalDocumentType) {
                InternalDocumentType.EU_DRIVING_LICENCE,
                InternalDocumentType.DRIVING_LICENCE -> {
                    mrzFieldLabelRes = R.string.readid_can_document_number_input_description
                    mrzFieldDescriptionRes = R.string.readid_document_number
                    canFieldDescriptionRes = R.string.readid_document_number
                }
                else -> {
                    mrzFieldLabelRes = R.string.readid_can_can_input_description
                    mrzFieldDescriptionRes = R.string.readid_can
                    canFieldDescriptionRes = R.string.readid_can_input
                }
            }

            canPageState.setValue(
                CanPageState(
                    uiResources = flow.uiResources,
                    canLabelTextId = canFieldDescriptionRes,
                    aboutTextId = mrzFieldLabelRes,
                    errorFieldNameId = mrzFieldDescriptionRes,
                    canError = 0
                )
            )
        }
    }

    /**
     * Validates the four MRZ-page fields, merges the resulting error ids into the MRZ page state
     * and enables the primary action only for a complete entry. Driving licences check only title;
     * every other type checks subtitle, note and label and ignores title.
     */
    fun validateAllFields(
        title: String,
        isTitleRequired: Boolean,
        isEDL: Boolean,
        keepTitleError: Boolean,
        subtitle: String,
        isSubTitleRequired: Boolean,
        keepSubTitleError: Boolean,
        note: String,
        isDateOfBirthRequired: Boolean,
        isDateOfBirthLenient: Boolean,
        keepDateOfBirthError: Boolean,
        label: String,
        isDateOfExpiryRequired: Boolean,
        isDateOfExpiryLenient: Boolean,
        keepDateOfExpiryError: Boolean
    ) {
        // Stored first because every later check, including the isPrimaryEnabled calculation,
        // reads the fields from here.
        manualInputFields = LabelTexts(title, subtitle, note, label)
        val isEudi =
            readIDDataRepository.internalDocumentType.let {
                it == InternalDocumentType.EU_DRIVING_LICENCE || it == InternalDocumentType.DRIVING_LICENCE
            }
        // Checks title only for driving licences, and only when it is required or non-empty.
        // Order: required but empty gives the required error; then length, where isEDL demands
        // exactly 30 characters and otherwise up to 30 pass; then the charset A-Z, 0-9 and '<'.
        // Example: isEDL true with 29 characters gives the format error, isEDL false with 29
        // uppercase characters gives 0.
        val mrzErrorTextId: Int = if (isEudi && (isTitleRequired || manualInputFields.title.isNotEmpty())) {
            if (isTitleRequired && manualInputFields.title.isEmpty()) {
                R.string.readid_manual_input_required_error
            } else if ((isEDL && manualInputFields.title.length != 30) || (manualInputFields.title.length > 30)
            ) {
                R.string.readid_manual_input_invalid_format_error
            } else if (!manualInputFields.title.matches("^[A-Z0-9<]*$".toRegex())) {
                R.string.readid_manual_input_invalid_format_error
            } else {
                0
            }
        } else {
            0
        }

        // Only for other document types: there is no length limit, but lowercase letters or spaces
        // fail the case-sensitive charset, so "ab12" gives the format error.
        val documentNumberErrorTextId = if (!isEudi && (isSubTitleRequired || manualInputFields.subtitle.isNotEmpty())) {
            if (isSubTitleRequired && manualInputFields.subtitle.isEmpty()) {
                R.string.readid_manual_input_required_error
            } else if ((isSubTitleRequired && manualInputFields.subtitle.isEmpty()) ||
                !manualInputFields.subtitle.matches("^[A-Z0-9<]*$".toRegex())
            ) {
                R.string.readid_manual_input_invalid_format_error
            } else {
                0
            }
        } else {
            0
        }

        // Dates use the MRZ page state's dateFormat and the caller's leniency flag; if that state
        // has no value yet, the let yields null, the == true test fails and a non-empty date gets
        // the invalid-date error.
        val dateOfBirthErrorTextId =
            if (!isEudi && (isDateOfBirthRequired || manualInputFields.note.isNotEmpty())) {

                if (isDateOfBirthRequired && manualInputFields.note.isEmpty()) {
                    R.string.readid_manual_input_required_error
                } else if (mrzPageLiveData.value?.let {
                        DateFormatValidator.isValidDate(manualInputFields.note, it.dateFormat, isDateOfBirthLenient)
                    } == true) {
                    0
                } else {
                    R.string.readid_manual_input_invalid_date_error
                }
            } else {
                0
            }

        // Same rule as the date of birth, applied to label with its own required and leniency
        // flags.
        val dateOfExpiryErrorTextId =
            if (!isEudi && (isDateOfExpiryRequired || manualInputFields.label.isNotEmpty())) {
                if (isDateOfExpiryRequired && manualInputFields.label.isEmpty()) {
                    R.string.readid_manual_input_required_error
                } else if (mrzPageLiveData.value?.let {
                        DateFormatValidator.isValidDate(manualInputFields.label, it.dateFormat, isDateOfExpiryLenient)
                    } == true) {
                    0
                } else {
                    R.string.readid_manual_input_invalid_date_error
                }
            } else {
                0
            }

        // If the MRZ state was never set it is built and stored here as in init; with no flow
        // either, the chain is null and nothing is written. Each new error id then replaces the
        // old one, except that a 0 with its keep flag false leaves the previous id in place, while
        // a 0 with keep true clears it. Example: mrzError holds the format error and title is now
        // valid; keepTitleError false keeps the format error, true resets it to 0.
        mrzPageState.value ?: run {
            readIDDataRepository.flow?.let { flow ->
                val showMrzFields = readIDDataRepository.internalDocumentType.let {
                    it == InternalDocumentType.EU_DRIVING_LICENCE || it == InternalDocumentType.DRIVING_LICENCE
                }
                MrzPageState(
                    uiResources = flow.uiResources,
                    dateFormat = flow.getDateFormat(),
                    showMrzFields = showMrzFields,
                    mrzError = 0,
                    documentNumberError = 0,
                    dateOfBirthError = 0,
                    dateOfExpiryError = 0
                ).also {
                    mrzPageState.value = it
                }
            }
        }?.let { pageState ->
            MrzPageState(
                uiResources = pageState.uiResources,
                dateFormat = pageState.dateFormat,
                showMrzFields = pageState.showMrzFields,
                mrzError = if (mrzErrorTextId == 0 && keepTitleError.not()) pageState.mrzError else mrzErrorTextId,
                documentNumberError = if (documentNumberErrorTextId == 0 && keepSubTitleError.not()) pageState.documentNumberError else documentNumberErrorTextId,
                dateOfBirthError = if (dateOfBirthErrorTextId == 0 && keepDateOfBirthError.not()) pageState.dateOfBirthError else dateOfBirthErrorTextId,
                dateOfExpiryError = if (dateOfExpiryErrorTextId == 0 && keepDateOfExpiryError.not()) pageState.dateOfExpiryError else dateOfExpiryErrorTextId
            )
        }?.let { mrzPageState.value = it }

        // The primary action follows full validity, not the required flags: for driving licences
        // title must be exactly 30 charset characters; otherwise subtitle must be non-empty and
        // charset-only and both dates must pass leniently. isEDL plays no part here, and a missing
        // MRZ state leaves it false.
        var isMrzValid = false
        (errorsState.value ?: ManualInputUiState()).let { errorsUiState ->
            if (isEudi) {
                if (manualInputFields.title.length == 30 &&
                    manualInputFields.title.length <= 30 &&
                    manualInputFields.title.matches("^[A-Z0-9<]*$".toRegex())
                ) {
                    isMrzValid = true
                }

            } else if (manualInputFields.subtitle.isNotEmpty() && manualInputFields.subtitle.matches(
                    "^[A-Z0-9<]*$".toRegex()
                ) &&
                mrzPageLiveData.value?.let {
                    DateFormatValidator.isValidDate(manualInputFields.note, it.dateFormat, true)
                } == true && mrzPageLiveData.value?.let {
                    DateFormatValidator.isValidDate(manualInputFields.label, it.dateFormat, true)
                } == true
            ) {
                isMrzValid = true
            }
            errorsState.setValue(errorsUiState.copy(isPrimaryEnabled = isMrzValid))
        }

    }

    /**
     * Validates the CAN, merges its error id into the CAN page state with the same keep rule as
     * validateAllFields, and sets isPrimaryEnabled.
     */
    fun validateCanInput(
        canInput: String,
        isCanRequired: Boolean,
        keepCanError: Boolean
    ) {
        this.canInput = TextValue(canInput)

        // Empty and not required gives 0, required and empty gives the required error, and
        // anything else fails only on the charset, so "12 34" gives the format error because of
        // the space.
        val canError = if (isCanRequired || canInput.isNotEmpty()) {
            if (isCanRequired && this.canInput.value.isEmpty()) {
                R.string.readid_manual_input_required_error
            } else if (!isCanValid(isCanRequired))
                R.string.readid_manual_input_invalid_format_error
            else 0
        } else 0

        // Builds the CAN state as init does when none was set; a null flow leaves it unset and
        // skips the merge.
        canPageState.value ?: run {
            readIDDataRepository.flow?.let { flow ->

                val canFieldDescriptionRes: Int
                val mrzFieldLabelRes: Int
                val mrzFieldDescriptionRes: Int
                when (readIDDataRepository.internalDocumentType) {
                    InternalDocumentType.EU_DRIVING_LICENCE,
                    InternalDocumentType.DRIVING_LICENCE -> {
                        canFieldDescriptionRes = R.string.readid_document_number
                        mrzFieldDescriptionRes = R.string.readid_document_number
                        mrzFieldLabelRes = R.string.readid_can_document_number_input_description
                    }
                    else -> {
                        canFieldDescriptionRes = R.string.readid_can_input
                        mrzFieldDescriptionRes = R.string.readid_can
                        mrzFieldLabelRes = R.string.readid_can_can_input_description
                    }
                }


                CanPageState(
                    uiResources = flow.uiResources,
                    canLabelTextId = canFieldDescriptionRes,
                    aboutTextId = mrzFieldLabelRes,
                    errorFieldNameId = mrzFieldDescriptionRes,
                    canError = 0
                ).also {
                    canPageState.value = it
                }
            }
        }?.let { pageState ->
            CanPageState(
                uiResources = pageState.uiResources,
                canLabelTextId = pageState.canLabelTextId,
                aboutTextId = pageState.aboutTextId,
                errorFieldNameId = pageState.errorFieldNameId,
                canError = if (canError == 0 && keepCanError.not()) pageState.canError else canError
            )
        }?.let { canPageState.value = it }


        // Unlike the error, this always requires a non-empty CAN, so an optional empty CAN still
        // disables the primary action.
        val currentState = errorsState.value ?: ManualInputUiState()
        errorsState.value = currentState.copy(isPrimaryEnabled = isCanValid(isValueRequired = true))
    }


    /**
     * Reads the stored canInput; with isValueRequired false an empty value passes, because the
     * pattern's * accepts the empty string.
     */
    fun isCanValid(isValueRequired: Boolean): Boolean {
        return (!isValueRequired || canInput.value.isNotEmpty()) &&
                (canInput.value.matches("^[A-Z0-9<]*$".toRegex()))
    }

    /**
     * Keeps what the VIZ scan stored and adds the entered access key with the chip information for
     * the document, then opens the NFC screen.
     */
    suspend fun startNfcReading(documentInfo: DocumentInfo?, accessKey: NFCAccessKey) {
        val session = readIDDataRepository.readIDSession
        val nfcInfo = nfcInfoRepository.getAllInfo(session, documentInfo)
        val vizResult = readIDDataRepository.vizResult
        // With no earlier result the MRZ data and captures become null; documentInfo falls back to
        // the earlier result's only when the argument is null.
        readIDDataRepository.setResult(
            VIZResult(
                session,
                vizResult?.mrzData,
                vizResult?.frontCaptureResult,
                vizResult?.backCaptureResult,
                accessKey,
                documentInfo ?: vizResult?.documentInfo,
                nfcInfo.nfcChipSupport,
                nfcInfo.docNfcReadInstruction.location.convertDocNFCLocation(),
                nfcInfo.deviceNFCLocation
            )
        )
        // When no fragment class is registered for the NFC key, the result is still stored but no
        // navigation happens.
        fragmentClassRepository.getFragmentClass(ReflectionUtils.NFC.NFC)?.let {
            navigateTo(NavigationRequest.NextToFragment(it))
        }
    }
}
