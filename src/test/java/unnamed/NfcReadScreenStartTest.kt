package unnamed

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.pelmelin.core.ReadIDUI
import com.pelmelin.core.configuration.DocumentInfo
import com.pelmelin.core.configuration.DocumentType
import com.pelmelin.core.configuration.ICAONFCAccessKey
import com.pelmelin.core.fragments.LoadingFragment
import com.pelmelin.nfc.flows.NFCOnlyFlow
import java.net.URL
import java.time.Duration
import java.util.Properties
import javax.net.ssl.HttpsURLConnection
import localserver.LocalDocumentServer
import localserver.TlsFront
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

/**
 * An NFC-only flow's intent, from ReadIDUI.createIntent, opens the SDK's activity: the loading
 * screen gets the flow's session from the document server (over HTTPS), then the NFC read screen
 * shows.
 */
@RunWith(RobolectricTestRunner::class)
class NfcReadScreenStartTest {
    private val platformSockets = HttpsURLConnection.getDefaultSSLSocketFactory()
    private var server: LocalDocumentServer? = null
    private var front: TlsFront? = null

    @After
    fun clear() {
        HttpsURLConnection.setDefaultSSLSocketFactory(platformSockets)
        front?.stop()
        server?.stop()
        ReadIDUI.clearAllData()
    }

    @Test
    fun anNfcOnlyFlowShowsTheReadScreenAfterTheLoadingScreen() {
        val application = RuntimeEnvironment.getApplication()
        val properties = Properties()
        application.assets.open("document_server.properties").use { properties.load(it) }
        val backend = URL(properties.getProperty("connectorBaseUrl"))
        server = LocalDocumentServer(backend.toString()).apply { start() }
        val front = TlsFront(backend.port + 1, "${backend.protocol}://${backend.host}:${backend.port}").apply { start() }
        this.front = front
        HttpsURLConnection.setDefaultSSLSocketFactory(front.trustingSocketFactory())
        shadowOf(application.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val flow = NFCOnlyFlow(
            ICAONFCAccessKey("L898902C3", "740812", "120415", DocumentType.PASSPORT),
            DocumentInfo("P<", "UTO", "740812", "120415")
        )
        flow.accessKey = "access-key"
        flow.baseURL = URL("https", backend.host, backend.port + 1, backend.file).toString()

        val intent = ReadIDUI.createIntent(application, flow)
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(intent.component!!.className) as Class<out Activity>
        Robolectric.buildActivity(activityClass, intent).create().use { controller ->
            // The activity blocks navigation for 500 ms after it opens the loading screen; a
            // session from the server takes longer than that.
            ShadowSystemClock.advanceBy(Duration.ofMillis(600))
            controller.start().postCreate(null).resume().visible()
            val fragments = (controller.get() as FragmentActivity).supportFragmentManager
            for (i in 0 until 200) {
                if (fragments.fragments.any { it is NfcReadFragment2 }) break
                assertTrue(fragments.fragments.any { it is LoadingFragment })
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(25)
            }
            assertTrue(fragments.fragments.any { it is NfcReadFragment2 })
        }
    }
}
