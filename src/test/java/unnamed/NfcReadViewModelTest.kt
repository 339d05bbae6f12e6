package unnamed

import com.pelmelin.core.ReadIDData
import com.pelmelin.core.ReadIDUI
import com.pelmelin.core.ServiceLocator
import com.pelmelin.core.configuration.DocumentInfo
import com.pelmelin.core.configuration.DocumentType
import com.pelmelin.core.configuration.ICAONFCAccessKey
import com.pelmelin.core.results.FailureReason
import com.pelmelin.nfc.flows.NFCOnlyFlow
import com.pelmelin.nfc.results.NFCResult
import kotlinx.coroutines.runBlocking
import nfcchip.IcaoChipStandIn
import nl.galtatia.mrtd.model.ICAODocumentContent
import nl.galtatia.mrtd.model.ReadIDSession
import org.jmrtd.PassportService
import org.jmrtd.lds.LDSFile
import org.jmrtd.lds.icao.COMFile
import org.jmrtd.lds.icao.DG1File
import org.jmrtd.lds.icao.MRZInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The NFC read screen's view model prepares a read from the flow's access key and reads the chip
 * (the chip stand-in, found by the phone) into the session and the flow's NFC result.
 */
@RunWith(RobolectricTestRunner::class)
class NfcReadViewModelTest {

    @After
    fun clear() {
        ReadIDUI.clearAllData()
    }

    private fun read(documentNumber: String, documentCode: String): NfcReadViewModel {
        val mrz = MRZInfo(MRZ)
        val flow = NFCOnlyFlow(
            ICAONFCAccessKey(documentNumber, mrz.dateOfBirth, mrz.dateOfExpiry, DocumentType.PASSPORT),
            DocumentInfo(documentCode, "UTO", mrz.dateOfBirth, mrz.dateOfExpiry)
        )
        ServiceLocator.init(RuntimeEnvironment.getApplication(), true)
        ReadIDData.setFlow(flow)
        ReadIDData.nfcAccessKey = flow.nfcAccessKey
        ReadIDData.documentInfo = flow.documentInfo
        val session = ReadIDSession()
        ReadIDData.readIDSession = session
        val lds = mapOf(
            PassportService.EF_COM to COMFile("1.7", "4.0.0", intArrayOf(LDSFile.EF_DG1_TAG)).encoded,
            PassportService.EF_DG1 to DG1File(mrz).encoded
        )
        val model = NfcReadViewModel()
        runBlocking {
            model.prepareReading()
            val request = model.state.value.readRequest!!
            model.readChip(IcaoChipStandIn(lds, mrz.documentNumber, mrz.dateOfBirth, mrz.dateOfExpiry), request, flow, session)
        }
        return model
    }

    @Test
    fun readsTheChipIntoTheFlowsResult() {
        val model = read("L898902C3", "P<")

        assertEquals(ReadCompletedStatus, model.state.value.readStatus)
        val content = ReadIDData.getResult(NFCResult::class.java)!!.readIDSession!!.documentContent as ICAODocumentContent
        assertEquals("L898902C3", content.documentNumber)
        assertEquals("ERIKSSON", content.primaryIdentifier)
    }

    @Test
    fun aWrongKeyIsAnAccessControlError() {
        val model = read("L898902C4", "P<")

        assertTrue(model.state.value.readError is AccessControlError)
        assertEquals(FailureReason.NFC_ACCESS_CONTROL_ERROR, ReadIDData.failure!!.failureReason)
    }

    @Test
    fun aChipOfAnotherKindOfDocumentIsAWrongDocumentType() {
        // The flow was given an identity card; the chip is a passport's.
        val model = read("L898902C3", "I<")

        assertEquals(WrongDocumentTypeError, model.state.value.readError)
        assertEquals(FailureReason.WRONG_DOCUMENT_TYPE, ReadIDData.failure!!.failureReason)
    }

    private companion object {
        const val MRZ = "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<L898902C36UTO7408122F1204159ZE184226B<<<<<10"
    }
}
