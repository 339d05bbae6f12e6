/*
 * Runs a two-page manual entry screen, one page for document data and one for a CAN. Selecting a
 * tab revalidates the current page with every flag false. The primary button turns the current
 * page's input into an NFC access key, stores it with optional document info in
 * readIDDataRepository, logs the manual use, updates the error state and starts NFC reading. Back
 * requests navigation to VizScanFragment, and each tracking hook sends its own event before the
 * base class runs.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.pelmelin.core.configuration.CANNFCAccessKey
import com.pelmelin.core.configuration.DocumentInfo
import com.pelmelin.core.configuration.EDLNFCAccessKey
import com.pelmelin.core.configuration.ICAONFCAccessKey
import com.pelmelin.core.configuration.InternalDocumentType
import com.pelmelin.core.configuration.NFCAccessKey
import com.pelmelin.core.events.VIZManualInputFinished
import com.pelmelin.core.events.VIZManualInputStarted
import com.pelmelin.core.fragments.BasePagerFragment
import com.pelmelin.core.results.Screen
import com.pelmelin.core.utils.FormatUtils
import com.pelmelin.core.utils.NavigationRequest
import com.smart_id.R
import kotlinx.coroutines.launch

class VizManualInputFragment : BasePagerFragment() {

    /**
     * Scoped to this fragment, so every method below works on the same view model instance.
     */
    private val viewModel: ManualInputViewModel by viewModels()

    override fun backButtonPressed() {
        viewModel.navigateTo(NavigationRequest.BackToFragment(VizScanFragment::class.java))
    }

    override fun getScreenName() = "viz_manual_input"

    override fun getScreen() = Screen.VIZ_MANUAL_INPUT

    override fun trackFragmentStartedEvent() {
        trackEvent(VIZManualInputStarted())
        super.trackFragmentStartedEvent()
    }

    override fun trackFragmentButtonSucceededEvent() {
        trackEvent(VIZManualInputFinished("succeeded"))
        super.trackFragmentButtonSucceededEvent()
    }

    override fun trackFragmentPausedEvent() {
        trackEvent(VIZManualInputFinished("paused"))
        super.trackFragmentPausedEvent()
    }

    override fun trackFragmentCancelledEvent() {
        trackEvent(VIZManualInputFinished("cancelled"))
        super.trackFragmentCancelledEvent()
    }

    /**
     * Pages are told apart by the id of the page at currentItem; any other id does nothing.
     */
    override fun onTabSelected() {
        with(viewModel) {
            when (pages[currentItem].id) {
                PAGE_DATA -> validateAllFields(
                    manualInputFields.title, false, false, false,
                    manualInputFields.subtitle, false, false,
                    manualInputFields.note, false, false, false,
                    manualInputFields.label, false, false, false
                )
                PAGE_CAN -> validateCanInput(canInput.value, false, false)
            }
        }
    }

    /**
     * Invalid input or a missing date format yields a null key, which ends the method at the null
     * check with nothing stored or started.
     */
    override fun primaryButtonPressed() {
        with(viewModel) {
            val keyAndDocumentInfo: Pair<NFCAccessKey?, DocumentInfo?> =
                when (pages[currentItem].id) {
                    PAGE_DATA -> {
                        val selectedDocumentType = readIDDataRepository.internalDocumentType
                        // For types other than licences, subtitle must be non-empty and contain
                        // only uppercase letters, digits or '<' ("AB12<" passes, "ab12" fails).
                        // Note and label must be valid dates in the mrzPageLiveData format. A null
                        // mrzPageLiveData value makes the comparison with true fail, so the input
                        // is rejected.
                        val isInputValid =
                            if (selectedDocumentType != InternalDocumentType.EU_DRIVING_LICENCE &&
                                selectedDocumentType != InternalDocumentType.DRIVING_LICENCE
                            ) {
                                manualInputFields.subtitle.isNotEmpty() &&
                                    Regex("^[A-Z0-9<]*$").matches(manualInputFields.subtitle) &&
                                    mrzPageLiveData.value?.let {
                                        DateFormatValidator.isValidDate(manualInputFields.note, it.dateFormat, true)
                                    } == true &&
                                    mrzPageLiveData.value?.let {
                                        DateFormatValidator.isValidDate(manualInputFields.label, it.dateFormat, true)
                                    } == true
                            } else {
                                // the driving licence number must be exactly 30 characters long
                                manualInputFields.title.length == 30 &&
                                    manualInputFields.title.length <= 30 &&
                                    Regex("^[A-Z0-9<]*$").matches(manualInputFields.title)
                            }
                        if (isInputValid) {
                            // A plain DRIVING_LICENCE is upgraded to EU_DRIVING_LICENCE and
                            // written back, so the type read again further down sees the new
                            // value.
                            var internalDocumentType = readIDDataRepository.internalDocumentType
                            if (internalDocumentType == InternalDocumentType.DRIVING_LICENCE) {
                                internalDocumentType = InternalDocumentType.EU_DRIVING_LICENCE
                                readIDDataRepository.internalDocumentType = internalDocumentType
                            }
                            if (internalDocumentType == InternalDocumentType.EU_DRIVING_LICENCE) {
                                // The length check of 30 keeps these fixed substrings in range;
                                // for example, a number starting "ABCDEF" gives "AB", "CDE" and
                                // EDLVersion "F".
                                val documentNumber = manualInputFields.title
                                EDLNFCAccessKey(documentNumber) to DocumentInfo(
                                    documentNumber.substring(0, 2),
                                    documentNumber.substring(2, 5),
                                    null,
                                    null
                                ).apply { EDLVersion = documentNumber.substring(5, 6) }
                            } else {
                                // The date format here comes from readIDDataRepository.flow, not
                                // from mrzPageLiveData. If it is null, the pair is (null, null).
                                // Both dates are reformatted to YYMMDD for the key.
                                readIDDataRepository.flow?.dateFormat?.let {
                                    val birthDate = FormatUtils.formatDateToYYMMDD(it, manualInputFields.note)
                                    val expiryDate = FormatUtils.formatDateToYYMMDD(it, manualInputFields.label)
                                    val icaoNfcAccessKey = ICAONFCAccessKey(
                                        manualInputFields.subtitle,
                                        birthDate,
                                        expiryDate,
                                        internalDocumentType.toDocumentType()
                                    )
                                    icaoNfcAccessKey to null
                                } ?: (null to null)
                            }
                        } else {
                            null to null
                        }
                    }
                    PAGE_CAN -> {
                        // Same licence type upgrade as on the data page; the CAN key carries no
                        // document info.
                        if (isCanValid(true)) {
                            var internalDocumentType = readIDDataRepository.internalDocumentType
                            if (internalDocumentType == InternalDocumentType.DRIVING_LICENCE) {
                                internalDocumentType = InternalDocumentType.EU_DRIVING_LICENCE
                                readIDDataRepository.internalDocumentType = internalDocumentType
                            }
                            CANNFCAccessKey(canInput.value, internalDocumentType.toDocumentType()) to null
                        } else {
                            null to null
                        }
                    }
                    else -> return
                }

            val (key, info) = keyAndDocumentInfo
            if (key == null) {
                return
            }
            // Read again so an upgraded licence type is the one logged; the flag is true for any
            // type except the two identity card types.
            val internalDocumentType = readIDDataRepository.internalDocumentType
            loggingRepository.logManualKeyUsed(
                internalDocumentType != InternalDocumentType.IDENTITY_CARD_TD1 &&
                    internalDocumentType != InternalDocumentType.IDENTITY_CARD
            )
            // The key is stored and the error state set before reading is launched. The coroutine
            // belongs to viewModelScope, so it is cancelled when the view model is cleared, not
            // when the view goes away.
            readIDDataRepository.setNfcAccessData(key, info)
            errorsState.value = ManualInputUiState(true, false)
            viewModelScope.launch {
                startNfcReading(info, key)
            }
        }
    }

    /**
     * The error observer is bound to viewLifecycleOwner, so it is dropped once the view is
     * destroyed even while the fragment lives on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initScreenViews(view, R.string.readid_viz_manual_input_primary_button, 0)
        setTitle(R.string.readid_title_input)
        setOffscreenPageLimit(1)
        pages = viewModel.pages
        viewModel.errorsLiveData.observe(viewLifecycleOwner, FunctionObserver(VizManualInputUiUpdater(this)))
        observeNavigation(viewModel)
    }

    companion object {

        const val DEFAULT_INDEX = 0

        /**
         * Compared against pages[currentItem].id to choose which page's input is handled.
         */
        private const val PAGE_DATA = 0
        private const val PAGE_CAN = 1
    }
}
