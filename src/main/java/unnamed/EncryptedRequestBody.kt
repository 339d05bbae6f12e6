/*
 * Wraps another RequestContent so that its body goes out as CMS enveloped data encrypted for one
 * certificate. getHeaders copies the delegate's headers and renames the content type to its
 * encrypted form. writeTo opens an AES-256-CBC envelope over the target stream, lets the delegate
 * write into it and then closes it. Failures while setting up the envelope surface as IOException.
 */
package unnamed

import java.io.IOException
import java.io.OutputStream
import java.security.GeneralSecurityException
import java.security.cert.Certificate

import org.bouncycastle.cert.jcajce.JcaX509ExtensionUtils
import org.bouncycastle.cms.CMSAlgorithm
import org.bouncycastle.cms.CMSEnvelopedDataStreamGenerator
import org.bouncycastle.cms.CMSException
import org.bouncycastle.cms.jcajce.JceCMSContentEncryptorBuilder
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator

public class EncryptedRequestBody(private val delegate: RequestContent, private val certificate: Certificate) : RequestContent {
	public override fun getHeaders(): Map<String, String> {
		val provider = SecurityProviders.provider
		val delegateHeaders = delegate.getHeaders()
		val headers = HashMap(delegateHeaders)
		// Only the two listed media types are rewritten, e.g. "multipart/mixed; boundary=x"
		// becomes "multipart/encrypted; boundary=x"; any other type passes through unchanged.
		if (delegateHeaders.containsKey("Content-Type")) {
			val contentType = delegateHeaders.get("Content-Type") ;
			if (contentType != null)
				headers.put("Content-Type", contentType.replace("multipart/mixed", "multipart/encrypted")
					.replace("application/json", "application/json-encrypted"))
		}
		return headers
	}

	@Throws(IOException::class)
	public override fun writeTo(stream: OutputStream) {
		val provider = SecurityProviders.provider
		val publicKey = certificate.getPublicKey()
		var encryptionStream: OutputStream
		try {
			val encryption = CMSEnvelopedDataStreamGenerator()
			// The recipient is named by the subject key identifier derived from the certificate's
			// public key, so opening the content takes the matching private key.
			val keyIdentifier = JcaX509ExtensionUtils().createSubjectKeyIdentifier(publicKey).getKeyIdentifier()
			val recipientInfoGenerator = JceKeyTransRecipientInfoGenerator(keyIdentifier, publicKey)
			val securityProvider = SecurityProviders.provider
			encryption.addRecipientInfoGenerator(recipientInfoGenerator.setProvider(securityProvider))
			encryptionStream = encryption.open(stream, JceCMSContentEncryptorBuilder(CMSAlgorithm.AES256_CBC).setProvider(securityProvider).build())
		} catch (exception: CMSException) {
			throw IOException("Could not create encrypted output stream", exception)
		} catch (exception: GeneralSecurityException) {
			throw IOException("Could not create encrypted output stream", exception)
		}
		// Closing the encryption stream through use completes the envelope; body bytes written
		// without that close would not form a complete message.
		encryptionStream.use { out ->
			delegate.writeTo(out)
			out.flush()
		}
	}
}
