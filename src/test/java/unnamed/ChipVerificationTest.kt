package unnamed

import com.pelmelin.core.ReadIDData
import com.pelmelin.core.ReadIDUI
import com.pelmelin.core.ServiceLocator
import com.pelmelin.core.configuration.DocumentInfo
import com.pelmelin.core.configuration.DocumentType
import com.pelmelin.core.configuration.ICAONFCAccessKey
import com.pelmelin.nfc.flows.NFCOnlyFlow
import com.pelmelin.nfc.results.NFCResult
import kotlinx.coroutines.runBlocking
import net.sf.scuba.data.Gender
import nfcchip.SignedLds
import nl.galtatia.mrtd.model.ICAODocumentContent
import nl.galtatia.mrtd.model.ReadIDSession
import nl.galtatia.mrtd.model.VerificationStatus
import nl.galtatia.mrtd.model.VerificationStatus.ReasonCode
import nl.galtatia.mrtd.model.VerificationStatus.Verdict
import org.jmrtd.PassportService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The NFC read verifies what it read from the chip stand-in: an LDS with DG1, DG2 (a small face)
 * and an SOD signed by a document signer under a test CSCA, against the flow's CSCA trust store.
 */
@RunWith(RobolectricTestRunner::class)
class ChipVerificationTest {

    @After
    fun clear() {
        ReadIDUI.clearAllData()
    }

    /**
     * Reads a chip whose DG2 may differ from the one its SOD hashes (or that has no SOD), trusting the CSCA or
     * another one; with active authentication, the chip answers with the key of its DG15 or with another one; with
     * chip authentication, the chip has a DG14 with its EC key.
     */
    private fun read(tamperedDg2: Boolean, trustedCsca: Boolean, withSod: Boolean = true, activeAuthentication: Boolean = false,
                     ownAaKey: Boolean = true, chipAuthentication: Boolean = false): ReadIDSession {
        val lds = SignedLds(MRZ, chipAuthentication, activeAuthentication)
        val mrz = lds.mrz
        // A tampered chip serves another face than the one its SOD hashes.
        val files = (if (tamperedDg2) lds.files + (PassportService.EF_DG2 to SignedLds.dg2(Gender.MALE).encoded) else lds.files)
            .filterKeys { withSod || it != PassportService.EF_SOD }

        val flow = NFCOnlyFlow(
            ICAONFCAccessKey(mrz.documentNumber, mrz.dateOfBirth, mrz.dateOfExpiry, DocumentType.PASSPORT),
            DocumentInfo("P<", "UTO", mrz.dateOfBirth, mrz.dateOfExpiry)
        )
        flow.trustedCertStores.add(if (trustedCsca) lds.trustStore() else lds.trustStore(SignedLds(MRZ).csca))
        ServiceLocator.init(RuntimeEnvironment.getApplication(), true)
        ReadIDData.setFlow(flow)
        ReadIDData.nfcAccessKey = flow.nfcAccessKey
        ReadIDData.documentInfo = flow.documentInfo
        val session = ReadIDSession()
        ReadIDData.readIDSession = session
        val model = NfcReadViewModel()
        runBlocking {
            model.prepareReading()
            val chipAaKey = if (ownAaKey) lds.aaKey.private else SignedLds(MRZ).aaKey.private
            model.readChip(lds.chip(files, chipAaKey), model.state.value.readRequest!!, flow, session)
        }
        assertEquals(ReadCompletedStatus, model.state.value.readStatus)
        return ReadIDData.getResult(NFCResult::class.java)!!.readIDSession!!
    }

    @Test
    fun aGenuineChipIsVerified() {
        val session = read(tamperedDg2 = false, trustedCsca = true)

        val status = session.nfcSession.verificationStatus!!
        assertEquals(Verdict.PRESENT_SUCCEEDED, status.getHT())
        assertEquals(ReasonCode.ALL_HASHES_MATCH, status.getHTReason())
        assertEquals(ReasonCode.SIGNATURE_CHECKED, status.getDSReason())
        assertEquals(ReasonCode.FOUND_A_CHAIN_SUCCEEDED, status.getCSReason())
        assertEquals(listOf(4, 4, "image/jpeg"), (session.documentContent as ICAODocumentContent).faceImages.single()
            .let { listOf(it.width, it.height, it.mimeType) })
        // Without DG14 the chip is not asked to authenticate itself.
        assertEquals(Verdict.NOT_PRESENT, status.getEACCA())
        assertNull(status.getEACCAResult())
    }

    @Test
    fun aChipWithDg14RunsChipAuthentication() {
        val status = read(tamperedDg2 = false, trustedCsca = true, chipAuthentication = true).nfcSession.verificationStatus!!

        // The key agreement's answer is kept for the verifier; what was read after it, under the new keys, verifies.
        assertEquals(Verdict.PRESENT_NOT_CHECKED, status.getEACCA())
        assertNotNull(status.getEACCAResult()!!.pcdPublicKey)
        assertEquals(Verdict.PRESENT_SUCCEEDED, status.getHT())
    }

    @Test
    fun aTamperedDataGroupFailsTheHashCheck() {
        val status = read(tamperedDg2 = true, trustedCsca = true).nfcSession.verificationStatus!!

        assertEquals(Verdict.PRESENT_FAILED, status.getHT())
        assertEquals(ReasonCode.HASH_MISMATCH_FAILURE, status.getHTReason())
        assertEquals(false, status.getHashResults()!![2]!!.isMatch)
        assertEquals(Verdict.PRESENT_SUCCEEDED, status.getDS())
    }

    @Test
    fun aSignerUnderAnUntrustedCscaFailsTheChainCheck() {
        val status: VerificationStatus = read(tamperedDg2 = false, trustedCsca = false).nfcSession.verificationStatus!!

        assertEquals(Verdict.PRESENT_FAILED, status.getCS())
        assertEquals(ReasonCode.COULD_NOT_BUILD_CHAIN_FAILURE, status.getCSReason())
        assertEquals(Verdict.PRESENT_SUCCEEDED, status.getHT())
    }

    @Test
    fun aChipWithoutSecurityObjectIsReadButNotVerified() {
        val status = read(tamperedDg2 = false, trustedCsca = true, withSod = false).nfcSession.verificationStatus!!

        assertEquals(listOf(ReasonCode.READ_ERROR_SOD_FAILURE, ReasonCode.READ_ERROR_SOD_FAILURE, ReasonCode.READ_ERROR_SOD_FAILURE),
            listOf(status.getHTReason(), status.getDSReason(), status.getCSReason()))
        assertEquals(Verdict.PRESENT_FAILED, status.getDS())
    }

    @Test
    fun aChipProvesItsActiveAuthenticationKey() {
        val status = read(tamperedDg2 = false, trustedCsca = true, activeAuthentication = true).nfcSession.verificationStatus!!

        assertEquals(Verdict.PRESENT_SUCCEEDED, status.getAA())
        assertEquals(ReasonCode.SIGNATURE_CHECKED, status.getAAReason())
        assertEquals(Verdict.PRESENT_SUCCEEDED, status.getHT())
    }

    @Test
    fun aChipAnsweringWithAnotherKeyFailsActiveAuthentication() {
        val status = read(tamperedDg2 = false, trustedCsca = true, activeAuthentication = true, ownAaKey = false)
            .nfcSession.verificationStatus!!

        assertEquals(Verdict.PRESENT_FAILED, status.getAA())
        assertEquals(ReasonCode.SIGNATURE_FAILURE, status.getAAReason())
    }

    private companion object {
        const val MRZ = "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<L898902C36UTO7408122F1204159ZE184226B<<<<<10"
    }
}
