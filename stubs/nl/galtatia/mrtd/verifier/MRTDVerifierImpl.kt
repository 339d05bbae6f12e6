// Stand-in for the verifier library that ReadIDUI and the NFC read load by class name (not in the repository); see the class comment.
package nl.galtatia.mrtd.verifier

import java.io.ByteArrayInputStream
import java.security.MessageDigest
import java.security.Signature
import java.security.interfaces.RSAPublicKey
import java.security.cert.CertPathBuilder
import java.security.cert.CertPathBuilderException
import java.security.cert.CertStore
import java.security.cert.CollectionCertStoreParameters
import java.security.cert.PKIXBuilderParameters
import java.security.cert.PKIXCertPathBuilderResult
import java.security.cert.TrustAnchor
import java.security.cert.X509CertSelector
import java.util.TreeMap
import net.sf.scuba.tlv.TLVInputStream
import org.jmrtd.AccessKeySpec
import nl.galtatia.cert.TrustedCertStore
import nl.galtatia.mrtd.model.ActiveAuthenticationResult
import nl.galtatia.mrtd.model.CAResult
import nl.galtatia.mrtd.model.DocumentType
import nl.galtatia.mrtd.model.HashMatchResult
import nl.galtatia.mrtd.model.VerificationStatus
import nl.galtatia.mrtd.model.VerificationStatus.ReasonCode
import nl.galtatia.mrtd.model.VerificationStatus.Verdict
import org.bouncycastle.asn1.cms.CMSObjectIdentifiers
import org.bouncycastle.asn1.cms.ContentInfo
import org.bouncycastle.cms.CMSSignedData
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder
import org.bouncycastle.crypto.digests.SHA1Digest
import org.bouncycastle.crypto.engines.RSAEngine
import org.bouncycastle.crypto.params.RSAKeyParameters
import org.bouncycastle.crypto.signers.ISO9796d2Signer
import org.jmrtd.lds.SODFile
import org.jmrtd.lds.SignedDataUtil
import org.jmrtd.lds.icao.DG14File
import unnamed.CryptoProviders
import unnamed.ProtocolFeatureDetector
import unnamed.DocumentVerifier
import unnamed.ReadEvents
import unnamed.VerificationOptions

/**
 * Stand-in for the verifier library (nl.galtatia.mrtd verifier, not in the repository) that
 * ReflectionUtils.CLASS_MRTD_VERIFIER_IMPL names: passive authentication of a read chip (hashes,
 * document signer, chain to the CSCA trust stores it is given) and of its active authentication
 * answer. It does not check chip authentication answers: those stay PRESENT_NOT_CHECKED with
 * NO_VERIFIER.
 */
class MRTDVerifierImpl(private val trustedCertStores: Collection<TrustedCertStore>) : DocumentVerifier {

    /**
     * The checks one after the other: the document's supported checks, the security object's
     * hashes, signer and CSCA chain, and the active and chip authentication answers as asked.
     */
    override fun verify(
        certificate: DocumentType,
        options: VerificationOptions,
        dataGroups: Map<Int, ByteArray?>?,
        securityObject: SODFile?,
        authData: ActiveAuthenticationResult?,
        chipAuthData: CAResult?
    ): VerificationStatus {
        val status = VerificationStatus()
        val read = TreeMap<Int, ByteArray>()
        dataGroups?.forEach { (number, bytes) -> if (bytes != null) read[number] = bytes }
        val infos = read[14]?.let { DG14File(ByteArrayInputStream(it)).securityInfos } ?: emptyList()
        ProtocolFeatureDetector.checkDeviceFeatures(certificate, securityObject?.dataGroupHashes?.keys ?: read.keys,
            read.keys, infos, status, ReadEvents())
        if (options.checkExpiry && status.isAAPresent) {
            verifyActiveAuth(certificate, authData, status)
        }
        if (options.checkChain && status.isEACCAPresent) {
            verifyChipAuth(certificate, chipAuthData, read[14], status)
        }
        if (options.checkSignature) {
            verifyHashes(read, securityObject, status)
            verifyDocumentSigner(securityObject, status)
            verifyCountrySigner(securityObject, status)
        }
        return status
    }

    /** Nothing runs in the background here: each check ends before its call returns. */
    override fun cancel() {
    }

    /**
     * The chip's answer against its DG15 key and the challenge: an ISO 9796-2 scheme 1 signature
     * (its recoverable part the chip's own nonce) for RSA keys, a plain signature for others.
     */
    override fun verifyActiveAuth(certificate: DocumentType, authData: ActiveAuthenticationResult?, status: VerificationStatus): Boolean {
        val key = authData?.aaConfig?.publicKey
        val challenge = authData?.challenge
        val response = authData?.response
        if (key == null || challenge == null || response == null) {
            status.setAA(Verdict.PRESENT_FAILED, ReasonCode.UNEXPECTED_EXCEPTION_FAILURE, authData)
            return false
        }
        val verified = try {
            if (key is RSAPublicKey) {
                if (authData.aaConfig?.digestAlgorithm != "SHA1") {
                    status.setAA(Verdict.PRESENT_FAILED, ReasonCode.UNSUPPORTED_DIGEST_ALGORITHM_FAILURE, authData)
                    return false
                }
                val signer = ISO9796d2Signer(RSAEngine(), SHA1Digest(), true)
                signer.init(false, RSAKeyParameters(false, key.modulus, key.publicExponent))
                signer.updateWithRecoveredMessage(response)
                signer.update(challenge, 0, challenge.size)
                signer.verifySignature(response)
            } else {
                val signature = Signature.getInstance(authData.aaConfig?.signatureAlgorithm, CryptoProviders.getProvider())
                signature.initVerify(key)
                signature.update(challenge)
                signature.verify(response)
            }
        } catch (e: Exception) {
            false
        }
        if (verified) {
            status.setAA(Verdict.PRESENT_SUCCEEDED, ReasonCode.SIGNATURE_CHECKED, authData)
        } else {
            status.setAA(Verdict.PRESENT_FAILED, ReasonCode.SIGNATURE_FAILURE, authData)
        }
        return verified
    }

    /** The answer is kept with the status, unchecked: this stand-in has no chip authentication verifier. */
    override fun verifyChipAuth(certificate: DocumentType, chipAuthData: CAResult?, dataGroup14: ByteArray?, status: VerificationStatus): Boolean {
        status.setEACCA(Verdict.PRESENT_NOT_CHECKED, ReasonCode.NO_VERIFIER, chipAuthData)
        return false
    }

    /** The key the chip was opened with is the document's own when both are the same key. */
    override fun verifyAccess(request: AccessKeySpec?, key: AccessKeySpec?, status: VerificationStatus): Boolean =
        request != null && request == key

    /** Each read data group's digest against the one the security object stores for it. */
    override fun verifyHashes(dataGroups: Map<Int, ByteArray?>?, securityObject: SODFile?, status: VerificationStatus) {
        if (securityObject == null) {
            status.setHT(Verdict.PRESENT_FAILED, ReasonCode.READ_ERROR_SOD_FAILURE, null)
            return
        }
        val digest = try {
            MessageDigest.getInstance(securityObject.digestAlgorithm)
        } catch (e: Exception) {
            status.setHT(Verdict.PRESENT_FAILED, ReasonCode.UNSUPPORTED_DIGEST_ALGORITHM_FAILURE, null)
            return
        }
        val stored = securityObject.dataGroupHashes
        val results = TreeMap<Int, HashMatchResult>()
        var reason = ReasonCode.ALL_HASHES_MATCH
        for ((number, bytes) in dataGroups ?: emptyMap()) {
            if (bytes == null) {
                continue
            }
            val storedHash = stored[number]
            val result = HashMatchResult(storedHash, digest.digest(bytes))
            results[number] = result
            if (storedHash == null) {
                reason = ReasonCode.STORED_HASH_NOT_FOUND_FAILURE
            } else if (!result.isMatch && reason == ReasonCode.ALL_HASHES_MATCH) {
                reason = ReasonCode.HASH_MISMATCH_FAILURE
            }
        }
        val verdict = if (reason == ReasonCode.ALL_HASHES_MATCH) Verdict.PRESENT_SUCCEEDED else Verdict.PRESENT_FAILED
        status.setHT(verdict, reason, results)
    }

    /** The security object's signature against the document signer certificate it carries. */
    override fun verifyDocumentSigner(securityObject: SODFile?, status: VerificationStatus) {
        if (securityObject == null) {
            status.setDS(Verdict.PRESENT_FAILED, ReasonCode.READ_ERROR_SOD_FAILURE)
            return
        }
        val signer = securityObject.docSigningCertificate
        if (signer == null) {
            status.setDS(Verdict.PRESENT_FAILED, ReasonCode.SIGNATURE_FAILURE)
            return
        }
        try {
            val input = TLVInputStream(ByteArrayInputStream(securityObject.encoded))
            input.readTag()
            input.readLength()
            val signedData = CMSSignedData(ContentInfo(CMSObjectIdentifiers.signedData, SignedDataUtil.readSignedData(input)))
            val verified = signedData.signerInfos.signers.all {
                it.verify(JcaSimpleSignerInfoVerifierBuilder().build(signer))
            }
            if (verified) {
                status.setDS(Verdict.PRESENT_SUCCEEDED, ReasonCode.SIGNATURE_CHECKED)
            } else {
                status.setDS(Verdict.PRESENT_FAILED, ReasonCode.SIGNATURE_FAILURE)
            }
        } catch (e: Exception) {
            status.setDS(Verdict.PRESENT_FAILED, ReasonCode.SIGNATURE_FAILURE)
        }
    }

    /** A chain from the document signer to one of the trusted CSCA certificates. */
    override fun verifyCountrySigner(securityObject: SODFile?, status: VerificationStatus) {
        if (securityObject == null) {
            status.setCS(Verdict.PRESENT_FAILED, ReasonCode.READ_ERROR_SOD_FAILURE, null)
            return
        }
        val signer = securityObject.docSigningCertificate
        val anchors = HashSet<TrustAnchor>()
        for (store in trustedCertStores) {
            anchors.addAll(store.trustAnchors)
        }
        if (anchors.isEmpty()) {
            status.setCS(Verdict.PRESENT_FAILED, ReasonCode.NO_CSCA_TRUST_ANCHORS_FOUND_FAILURE, null)
            return
        }
        if (signer == null) {
            status.setCS(Verdict.PRESENT_FAILED, ReasonCode.COULD_NOT_BUILD_CHAIN_FAILURE, null)
            return
        }
        try {
            val parameters = PKIXBuilderParameters(anchors, X509CertSelector().apply { certificate = signer })
            parameters.isRevocationEnabled = false
            parameters.addCertStore(CertStore.getInstance("Collection", CollectionCertStoreParameters(listOf(signer))))
            for (store in trustedCertStores) {
                parameters.addCertStore(store.certStore)
            }
            val result = CertPathBuilder.getInstance("PKIX").build(parameters) as PKIXCertPathBuilderResult
            val chain = ArrayList(result.certPath.certificates)
            chain.add(result.trustAnchor.trustedCert)
            status.setCS(Verdict.PRESENT_SUCCEEDED, ReasonCode.FOUND_A_CHAIN_SUCCEEDED, chain)
        } catch (e: CertPathBuilderException) {
            status.setCS(Verdict.PRESENT_FAILED, ReasonCode.COULD_NOT_BUILD_CHAIN_FAILURE, null)
        } catch (e: Exception) {
            status.setCS(Verdict.PRESENT_FAILED, ReasonCode.UNEXPECTED_EXCEPTION_FAILURE, null)
        }
    }
}
