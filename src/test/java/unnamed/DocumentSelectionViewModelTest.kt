package unnamed

import com.pelmelin.core.ReadIDData
import com.pelmelin.core.ReadIDUI
import com.pelmelin.core.ServiceLocator
import com.pelmelin.core.configuration.InternalDocumentType
import com.pelmelin.core.configuration.PageType
import com.pelmelin.mrz.flows.VIZOnlyOnePageFlow
import com.smart_id.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The document selection screen's buttons come from the flow's page types, one button per kind of
 * document; a TD1 card is offered under the French identity card too when the flow allows CNIS.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentSelectionViewModelTest {

    @After
    fun clear() {
        ReadIDUI.clearAllData()
    }

    @Test
    fun buttonsGroupThePageTypesOfTheFlow() {
        val flow = VIZOnlyOnePageFlow()
        flow.setAllowedPageTypes(PageType.CNIS_FRONT, PageType.PASSPORT_DATA_PAGE_FRONT, PageType.IDENTITY_CARD_TD1_FRONT)
        ServiceLocator.init(RuntimeEnvironment.getApplication(), true)
        ReadIDData.setFlow(flow)

        val buttons = DocumentSelectionViewModel().uiState.value!!.items

        assertEquals(listOf(R.id.btnFrenchIdentityCard, R.id.btnPassport, R.id.btnIdentityCard), buttons.map { it.id })
        assertEquals(R.string.readid_french_identity_card, buttons[0].text)
        assertEquals(listOf(InternalDocumentType.CNIS, InternalDocumentType.IDENTITY_CARD_TD1), buttons[0].internalDocumentTypes)
        assertEquals(listOf(InternalDocumentType.IDENTITY_CARD_TD1), buttons[2].internalDocumentTypes)
    }
}
