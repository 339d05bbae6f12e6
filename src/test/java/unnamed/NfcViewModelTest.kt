package unnamed

import android.app.Activity
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Looper
import com.pelmelin.core.ReadIDData
import com.pelmelin.core.ReadIDUI
import com.pelmelin.core.ServiceLocator
import com.pelmelin.core.configuration.DocumentInfo
import com.pelmelin.core.configuration.DocumentType
import com.pelmelin.core.configuration.ICAONFCAccessKey
import com.pelmelin.nfc.flows.NFCOnlyFlow
import kotlinx.coroutines.runBlocking
import nl.galtatia.mrtd.model.ReadIDSession
import org.jmrtd.BACKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNfcAdapter

/**
 * The older NFC read screen's view model (NfcViewModel) hands its screen the read request of the
 * flow's access key, and reads in reader mode with it: a tag that is no travel document's chip
 * shows a read error that starts reading again.
 */
@RunWith(RobolectricTestRunner::class)
class NfcViewModelTest {

    @After
    fun clear() {
        ReadIDUI.clearAllData()
    }

    @Test
    fun readsWithTheRequestOfTheFlowsKey() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val flow = NFCOnlyFlow(
            ICAONFCAccessKey("L898902C3", "740812", "120415", DocumentType.PASSPORT),
            DocumentInfo("P<", "UTO", "740812", "120415")
        )
        ServiceLocator.init(app, true)
        ReadIDData.setFlow(flow)
        ReadIDData.nfcAccessKey = flow.nfcAccessKey
        ReadIDData.documentInfo = flow.documentInfo
        val session = ReadIDSession()
        ReadIDData.readIDSession = session
        val model = NfcViewModel()

        runBlocking { model.startReading() }
        val request = (model.screenEvents.value as ReadRequestEvent).request
        assertSame(session, request.readIDSession)
        assertEquals("L898902C3", (request.accessKey as BACKey).documentNumber)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        model.screenEvents.value = null
        model.readChip(activity, request)
        shadowOf(Looper.getMainLooper()).idle()
        val adapter = shadowOf(NfcAdapter.getDefaultAdapter(activity))
        assertEquals(true, adapter.isInReaderMode)
        adapter.dispatchTagDiscovered(ShadowNfcAdapter.createMockTag())
        shadowOf(Looper.getMainLooper()).idle()

        // The flow allows no skipping (-1); reader mode is off again once the read has ended.
        assertEquals(ReadErrorState(false, true), model.viewState.value!!.content)
        assertEquals(false, adapter.isInReaderMode)
        assertEquals(false, model.captureActive)
    }
}
