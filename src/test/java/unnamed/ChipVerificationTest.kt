package unnamed

import com.pelmelin.core.ReadIDData
import com.pelmelin.core.ReadIDUI
import com.pelmelin.core.ServiceLocator
import com.pelmelin.core.configuration.DocumentInfo
import com.pelmelin.core.configuration.DocumentType
import com.pelmelin.core.configuration.ICAONFCAccessKey
import com.pelmelin.nfc.flows.NFCOnlyFlow
import com.pelmelin.nfc.results.NFCResult
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.cert.X509Certificate
import java.security.spec.ECGenParameterSpec
import java.util.Date
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import net.sf.scuba.data.Gender
import nfcchip.IcaoChipStandIn
import nl.galtatia.cert.CertUtil
import nl.galtatia.mrtd.model.ICAODocumentContent
import nl.galtatia.mrtd.model.ReadIDSession
import nl.galtatia.mrtd.model.VerificationStatus
import nl.galtatia.mrtd.model.VerificationStatus.ReasonCode
import nl.galtatia.mrtd.model.VerificationStatus.Verdict
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.BasicConstraints
import org.bouncycastle.asn1.x509.Extension
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import org.jmrtd.PassportService
import org.jmrtd.lds.ChipAuthenticationInfo
import org.jmrtd.lds.ChipAuthenticationPublicKeyInfo
import org.jmrtd.lds.LDSFile
import org.jmrtd.lds.SODFile
import org.jmrtd.lds.SecurityInfo
import org.jmrtd.lds.icao.COMFile
import org.jmrtd.lds.icao.DG14File
import org.jmrtd.lds.icao.DG15File
import org.jmrtd.lds.icao.DG1File
import org.jmrtd.lds.icao.DG2File
import org.jmrtd.lds.icao.MRZInfo
import org.jmrtd.lds.iso19794.FaceImageInfo
import org.jmrtd.lds.iso19794.FaceInfo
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

    private fun certificate(subject: String, issuer: String, key: KeyPair, signer: PrivateKey, ca: Boolean): X509Certificate {
        val builder = JcaX509v3CertificateBuilder(X500Name(issuer), BigInteger.valueOf(System.nanoTime()),
            Date(System.currentTimeMillis() - 86400000L), Date(System.currentTimeMillis() + 86400000L), X500Name(subject), key.public)
        if (ca) {
            builder.addExtension(Extension.basicConstraints, true, BasicConstraints(0))
        }
        return JcaX509CertificateConverter().getCertificate(builder.build(JcaContentSignerBuilder("SHA256withRSA").build(signer)))
    }

    private fun dg2(gender: Gender): DG2File {
        val jpeg = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", it) }.toByteArray()
        val image = FaceImageInfo(gender, FaceImageInfo.EyeColor.UNSPECIFIED, 0, 0, 0, intArrayOf(0, 0, 0), intArrayOf(0, 0, 0),
            FaceImageInfo.FACE_IMAGE_TYPE_BASIC, 0, 0, 0, 0, arrayOf(), 4, 4, ByteArrayInputStream(jpeg), jpeg.size,
            FaceImageInfo.IMAGE_DATA_TYPE_JPEG)
        return DG2File(listOf(FaceInfo(listOf(image))))
    }

    /**
     * Reads a chip whose DG2 may differ from the one its SOD hashes (or that has no SOD), trusting the CSCA or
     * another one; with active authentication, the chip answers with the key of its DG15 or with another one; with
     * chip authentication, the chip has a DG14 with its EC key.
     */
    private fun read(tamperedDg2: Boolean, trustedCsca: Boolean, withSod: Boolean = true, activeAuthentication: Boolean = false,
                     ownAaKey: Boolean = true, chipAuthentication: Boolean = false): ReadIDSession {
        val generator = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }
        val cscaKey = generator.generateKeyPair()
        val csca = certificate("CN=CSCA,C=UT", "CN=CSCA,C=UT", cscaKey, cscaKey.private, true)
        val dsKey = generator.generateKeyPair()
        val ds = certificate("CN=Document Signer,C=UT", "CN=CSCA,C=UT", dsKey, cscaKey.private, false)
        val otherKey = generator.generateKeyPair()
        val other = certificate("CN=CSCA,C=UT", "CN=CSCA,C=UT", otherKey, otherKey.private, true)

        val mrz = MRZInfo(MRZ)
        val dg1 = DG1File(mrz).encoded
        val dg2 = dg2(Gender.FEMALE).encoded
        val sha256 = MessageDigest.getInstance("SHA-256")
        val aaGenerator = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }
        val aaKey = aaGenerator.generateKeyPair()
        val dg15 = DG15File(aaKey.public).encoded
        val caKey = KeyPairGenerator.getInstance("EC", BouncyCastleProvider()).apply { initialize(ECGenParameterSpec("secp256r1")) }
            .generateKeyPair()
        val dg14 = DG14File(listOf(ChipAuthenticationInfo(SecurityInfo.ID_CA_ECDH_3DES_CBC_CBC, ChipAuthenticationInfo.VERSION_1),
            ChipAuthenticationPublicKeyInfo(SecurityInfo.ID_PK_ECDH, caKey.public))).encoded
        val hashes = mapOf(1 to sha256.digest(dg1), 2 to sha256.digest(dg2), 14 to sha256.digest(dg14), 15 to sha256.digest(dg15))
            .filterKeys { (activeAuthentication || it != 15) && (chipAuthentication || it != 14) }
        val sod = SODFile("SHA-256", "SHA256withRSA", hashes, dsKey.private, ds)
        val lds = mapOf(
            PassportService.EF_DG15 to dg15,
            PassportService.EF_DG14 to dg14,
            PassportService.EF_COM to COMFile("1.7", "4.0.0", intArrayOf(LDSFile.EF_DG1_TAG, LDSFile.EF_DG2_TAG)
                + if (chipAuthentication) intArrayOf(LDSFile.EF_DG14_TAG) else intArrayOf()).encoded,
            PassportService.EF_DG1 to dg1,
            // A tampered chip serves another face than the one its SOD hashes.
            PassportService.EF_DG2 to if (tamperedDg2) dg2(Gender.MALE).encoded else dg2,
            PassportService.EF_SOD to sod.encoded
        ).filterKeys { (withSod || it != PassportService.EF_SOD) && (activeAuthentication || it != PassportService.EF_DG15)
            && (chipAuthentication || it != PassportService.EF_DG14) }

        val flow = NFCOnlyFlow(
            ICAONFCAccessKey(mrz.documentNumber, mrz.dateOfBirth, mrz.dateOfExpiry, DocumentType.PASSPORT),
            DocumentInfo("P<", "UTO", mrz.dateOfBirth, mrz.dateOfExpiry)
        )
        val keyStore = KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setCertificateEntry("csca", if (trustedCsca) csca else other)
        }
        flow.trustedCertStores.add(CertUtil.createTrustedCertStore("csca", keyStore))
        ServiceLocator.init(RuntimeEnvironment.getApplication(), true)
        ReadIDData.setFlow(flow)
        ReadIDData.nfcAccessKey = flow.nfcAccessKey
        ReadIDData.documentInfo = flow.documentInfo
        val session = ReadIDSession()
        ReadIDData.readIDSession = session
        val model = NfcReadViewModel()
        runBlocking {
            model.prepareReading()
            val chipAaKey = if (ownAaKey) aaKey.private else aaGenerator.generateKeyPair().private
            model.readChip(IcaoChipStandIn(lds, mrz.documentNumber, mrz.dateOfBirth, mrz.dateOfExpiry, chipAaKey, caKey.private),
                model.state.value.readRequest!!, flow, session)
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
