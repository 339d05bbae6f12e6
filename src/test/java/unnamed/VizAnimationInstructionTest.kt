package unnamed

import com.pelmelin.core.ReadIDData
import com.pelmelin.core.ReadIDUI
import com.pelmelin.core.ServiceLocator
import com.pelmelin.core.configuration.InternalDocumentType
import com.pelmelin.core.configuration.PageType
import com.pelmelin.mrz.flows.VIZOnlyBothSidesFlow
import com.smart_id.R
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The VIZ animation screen's instruction: after the front of a driving licence is captured, it
 * shows the back page with its text.
 */
@RunWith(RobolectricTestRunner::class)
class VizAnimationInstructionTest {

    @Before
    fun init() {
        ServiceLocator.init(RuntimeEnvironment.getApplication(), true)
    }

    @After
    fun clear() {
        ReadIDUI.clearAllData()
    }

    @Test
    fun instructionFollowsTheCapturedPage() {
        ReadIDData.setFlow(VIZOnlyBothSidesFlow())
        val repository = ServiceLocator.getReadIDDataRepository()
        repository.internalDocumentTypes = listOf(InternalDocumentType.DRIVING_LICENCE)
        repository.internalDocumentType = InternalDocumentType.DRIVING_LICENCE
        repository.lastPageType = PageType.DRIVING_LICENCE_FRONT

        val instruction = runBlocking { VizAnimationViewModel().headerInstructions.toList() }.single()

        assertEquals(PageType.DRIVING_LICENCE_BACK, instruction.pageType)
        assertEquals(R.string.readid_mrz_driving_licence_back_explanation, instruction.textId)
    }
}
