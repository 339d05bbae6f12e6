package nfcchip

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
import net.sf.scuba.data.Gender
import nl.galtatia.cert.CertUtil
import nl.galtatia.cert.TrustedCertStore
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
import org.jmrtd.lds.LDSFileUtil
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

/**
 * A passport's LDS for the chip stand-in, built with jmrtd's classes (ChipVerificationTest, the start example's
 * ChipReading): EF.COM, DG1 of the MRZ, DG2 (a small face), DG14 (the chip's EC key: chip authentication) and DG15
 * (its RSA key: active authentication) when asked for, and an SOD hashing its data groups, signed by a document
 * signer under a test CSCA made with Bouncy Castle.
 */
class SignedLds @JvmOverloads constructor(mrz: String, chipAuthentication: Boolean = false, activeAuthentication: Boolean = false) {
    val mrz = MRZInfo(mrz)
    val csca: X509Certificate
    val aaKey: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
    private val caKey = KeyPairGenerator.getInstance("EC", BouncyCastleProvider()).apply { initialize(ECGenParameterSpec("secp256r1")) }
        .generateKeyPair()

    /** The files by file identifier. */
    val files: Map<Short, ByteArray>

    init {
        val rsa = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }
        val cscaKey = rsa.generateKeyPair()
        csca = certificate("CN=CSCA,C=UT", "CN=CSCA,C=UT", cscaKey, cscaKey.private, true)
        val dsKey = rsa.generateKeyPair()
        val groups = linkedMapOf(1 to DG1File(this.mrz).encoded, 2 to dg2(Gender.FEMALE).encoded)
        if (chipAuthentication) {
            groups[14] = DG14File(listOf(ChipAuthenticationInfo(SecurityInfo.ID_CA_ECDH_3DES_CBC_CBC, ChipAuthenticationInfo.VERSION_1),
                ChipAuthenticationPublicKeyInfo(SecurityInfo.ID_PK_ECDH, caKey.public))).encoded
        }
        if (activeAuthentication) {
            groups[15] = DG15File(aaKey.public).encoded
        }
        val sha256 = MessageDigest.getInstance("SHA-256")
        val sod = SODFile("SHA-256", "SHA256withRSA", groups.mapValues { sha256.digest(it.value) }, dsKey.private,
            certificate("CN=Document Signer,C=UT", "CN=CSCA,C=UT", dsKey, cscaKey.private, false))
        files = groups.mapKeys { LDSFileUtil.lookupFIDByTag(LDSFileUtil.lookupTagByDataGroupNumber(it.key)) } + mapOf(
            PassportService.EF_COM to COMFile("1.7", "4.0.0", intArrayOf(LDSFile.EF_DG1_TAG, LDSFile.EF_DG2_TAG)
                + if (chipAuthentication) intArrayOf(LDSFile.EF_DG14_TAG) else intArrayOf()).encoded,
            PassportService.EF_SOD to sod.encoded)
    }

    /** The chip stand-in serving these files (or others), opened with the MRZ's BAC key; aaKey answers active authentication. */
    @JvmOverloads
    fun chip(files: Map<Short, ByteArray> = this.files, aaKey: PrivateKey = this.aaKey.private) =
        IcaoChipStandIn(files, mrz.documentNumber, mrz.dateOfBirth, mrz.dateOfExpiry, aaKey, caKey.private)

    /** The CSCA (or another certificate) as a flow's trusted cert store. */
    @JvmOverloads
    fun trustStore(certificate: X509Certificate = csca): TrustedCertStore = CertUtil.createTrustedCertStore("csca",
        KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setCertificateEntry("csca", certificate)
        })

    companion object {
        private fun certificate(subject: String, issuer: String, key: KeyPair, signer: PrivateKey, ca: Boolean): X509Certificate {
            val builder = JcaX509v3CertificateBuilder(X500Name(issuer), BigInteger.valueOf(System.nanoTime()),
                Date(System.currentTimeMillis() - 86400000L), Date(System.currentTimeMillis() + 86400000L), X500Name(subject), key.public)
            if (ca) {
                builder.addExtension(Extension.basicConstraints, true, BasicConstraints(0))
            }
            return JcaX509CertificateConverter().getCertificate(builder.build(JcaContentSignerBuilder("SHA256withRSA").build(signer)))
        }

        /** A DG2 holding one 4×4 JPEG face. */
        fun dg2(gender: Gender): DG2File {
            val jpeg = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", it) }.toByteArray()
            val image = FaceImageInfo(gender, FaceImageInfo.EyeColor.UNSPECIFIED, 0, 0, 0, intArrayOf(0, 0, 0), intArrayOf(0, 0, 0),
                FaceImageInfo.FACE_IMAGE_TYPE_BASIC, 0, 0, 0, 0, arrayOf(), 4, 4, ByteArrayInputStream(jpeg), jpeg.size,
                FaceImageInfo.IMAGE_DATA_TYPE_JPEG)
            return DG2File(listOf(FaceInfo(listOf(image))))
        }
    }
}
