package unnamed

import com.pelmelin.core.ServiceLocator
import com.pelmelin.core.configuration.InternalDocumentType
import com.pelmelin.core.fragments.BasePagerFragment.Page
import com.pelmelin.core.viewmodels.NavigableViewModel
import com.pelmelin.nfc.flows.base.NFCFlow
import com.pelmelin.nfc.results.NFCResult
import com.pelmelin.nfc.utils.a
import com.smart_id.R
import java.util.ArrayList

class NfcResultPagesViewModel : NavigableViewModel() {

    val titleResId: Int

    val pages: ArrayList<Page>

    init {
        val readIDDataRepository = ServiceLocator.getReadIDDataRepository()
        // All identity card variants share one title, and both licence types share another. Any
        // other type, including types not listed, falls back to the passport title.
        titleResId = when (readIDDataRepository.internalDocumentType) {
            InternalDocumentType.IDENTITY_CARD,
            InternalDocumentType.IDENTITY_CARD_TD1,
            InternalDocumentType.IDENTITY_CARD_TD2 -> R.string.readid_nfc_result_title_identity_card
            InternalDocumentType.EU_DRIVING_LICENCE,
            InternalDocumentType.DRIVING_LICENCE -> R.string.readid_nfc_result_title_driving_licence
            else -> R.string.readid_nfc_result_title_passport
        }
        // The data page always comes before the security page. The list is empty when neither
        // condition holds.
        pages = ArrayList<Page>().apply {
            val readIDSession = readIDDataRepository.readIDSession
            val flow = readIDDataRepository.flow
            // The data page is added only when this check passes for the session and the stored
            // NFC result.
            if (flow.a(readIDSession, readIDDataRepository.getResult(NFCResult::class.java))) {
                add(Page(R.string.readid_data, NfcDataResultFragment::class.java))
            }
            // Only NFC flows can add a security page, and only when their result screen
            // configuration asks for it. Other flows never get one.
            val readIDResultDataProvider = flow as? NFCFlow
            if (readIDResultDataProvider != null) {
                val nfcResultData = readIDResultDataProvider.getNFCResultScreenConfiguration()
                if (nfcResultData.shouldShowSecurityResult()) {
                    add(Page(R.string.readid_security, SecurityPageFragment::class.java))
                }
            }
        }
    }
}
