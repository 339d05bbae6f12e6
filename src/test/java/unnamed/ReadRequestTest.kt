package unnamed

import com.pelmelin.core.configuration.DocumentInfo
import com.pelmelin.core.configuration.DocumentType
import com.pelmelin.core.configuration.ICAONFCAccessKey
import com.pelmelin.mrz.flows.VIZOnlyOnePageFlow
import com.pelmelin.nfc.flows.NFCOnlyFlow
import kotlinx.coroutines.runBlocking
import nl.galtatia.mrtd.model.ReadIDSession
import nl.galtatia.mrtd.model.ReadIDSessionInternalStateProxy
import nl.galtatia.nfcjmrtd.MRTDReadRequest
import nl.galtatia.nfcjmrtd.MRTDReadRequestBuilder
import org.jmrtd.BACKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The chip read request that NFCDocumentReader has the program's builder make from an NFC flow's ICAO access key, and what they refuse. */
@RunWith(RobolectricTestRunner::class)
class ReadRequestTest {
    private val context = RuntimeEnvironment.getApplication()
    private val key = ICAONFCAccessKey("L898902C3", "740812", "120415", DocumentType.PASSPORT)
    private val info = DocumentInfo("P<", "UTO", "740812", "120415")

    @Test
    fun icaoKeyGivesBacRequestWithoutImageGroups() {
        val session = ReadIDSession()
        val flow = NFCOnlyFlow(key, info).apply { setShouldReadImages(false) }
        val request = runBlocking { NFCDocumentReader(context).readDocument(session, flow, key, info) } as MRTDReadRequest

        val accessKey = request.accessKey as BACKey
        assertEquals("L898902C3", accessKey.documentNumber)
        assertEquals("740812", accessKey.dateOfBirth)
        // The key is kept in the session's NFC state, where a later read request finds it.
        assertSame(accessKey, (ReadIDSessionInternalStateProxy.getInternalState(session, "NFCState") as NfcState).accessKey)
        val configuration = request.mrtdConfiguration
        assertEquals(nl.galtatia.mrtd.model.DocumentType.ICAO_MRTD, configuration.documentType)
        assertEquals(false, configuration.paceEnabled)
        assertEquals(true, configuration.bacByDefaultEnabled)
        // Without images, DG2 (0x0102) and DG7 (0x0107) are left out of the ICAO files.
        assertEquals((257..272).filter { it != 258 && it != 263 }.map { it.toShort() }, configuration.allowedFIDs)
    }

    @Test
    fun refusesNonNfcFlowAndMissingTypeOrKey() {
        val session = ReadIDSession()
        assertThrows(IllegalStateException::class.java) {
            runBlocking { NFCDocumentReader(context).readDocument(session, VIZOnlyOnePageFlow(), key, info) }
        }
        assertThrows(IllegalStateException::class.java) {
            MRTDReadRequestBuilder(context).build(session, BACKey("L898902C3", "740812", "120415"), object : MRTDReadRequestBuilder.ResultCallback {
                override fun onResult(mrtdReadRequest: MRTDReadRequest?) {}
            })
        }
        assertThrows(IllegalArgumentException::class.java) {
            MRTDReadRequestBuilder(context).withICAOMRZData("P<", "UTO", "740812", "120415").build(session, object : MRTDReadRequestBuilder.ResultCallback {
                override fun onResult(mrtdReadRequest: MRTDReadRequest?) {}
            })
        }
    }
}
