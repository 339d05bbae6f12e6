package unnamed

import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.pelmelin.core.ReadIDData
import com.pelmelin.core.ReadIDUI
import com.pelmelin.core.ServiceLocator
import com.pelmelin.core.configuration.DocumentInfo
import com.pelmelin.core.configuration.DocumentType
import com.pelmelin.core.configuration.ICAONFCAccessKey
import com.pelmelin.nfc.flows.NFCOnlyFlow
import com.smart_id.R
import activities.PortraitActivity
import nl.galtatia.mrtd.model.ReadIDSession
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The NFC read screen, opened in the SDK's activity for an NFC-only flow with NFC on, starts
 * reading at once: the start-reading button of its read layout says it is looking for the chip.
 */
@RunWith(RobolectricTestRunner::class)
class NfcReadScreenTest {

    @After
    fun clear() {
        ReadIDUI.clearAllData()
    }

    @Test
    fun theReadScreenLooksForTheChip() {
        val application = RuntimeEnvironment.getApplication()
        shadowOf(application.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val flow = NFCOnlyFlow(
            ICAONFCAccessKey("L898902C3", "740812", "120415", DocumentType.PASSPORT),
            DocumentInfo("P<", "UTO", "740812", "120415")
        )
        ReadIDData.setFlow(flow)
        ReadIDData.nfcAccessKey = flow.nfcAccessKey
        ReadIDData.documentInfo = flow.documentInfo
        ReadIDData.readIDSession = ReadIDSession()
        // As the loading screen before it does.
        ServiceLocator.init(application, false)

        Robolectric.buildActivity(PortraitActivity::class.java).setup().use { controller ->
            // The activity opens the flow's loading screen itself; past its 500 ms navigation block.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            controller.get().goTo(NfcReadFragment2::class.java, true, null)
            shadowOf(Looper.getMainLooper()).idle()

            val label = controller.get().findViewById<View>(R.id.startReadingButton)!!
                .findViewById<TextView>(R.id.tvStartReading)!!
            assertEquals(application.getString(R.string.readid_nfc_read_primary_button_looking_for_chip), label.text.toString())
        }
    }
}
