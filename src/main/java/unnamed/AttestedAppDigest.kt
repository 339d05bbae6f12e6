/*
 * Builds the request for the blinded CA parameters endpoint and parses the chip-authentication
 * challenge from its JSON reply. createBlindedCaRequest resolves the endpoint against the
 * configured base URL and returns a ConnectorRequest, wrapping the body in an EncryptedRequestBody
 * only when a certificate is given. parseChallengeParams reads four string fields, Base64-decodes
 * them and builds a ChallengeParams, or returns null when a field is missing.
 */
package unnamed

import android.util.Base64
import java.net.MalformedURLException
import java.net.URL
import java.security.cert.Certificate
import nl.galtatia.iddoc.connector.api.ConnectorConfiguration
import org.json.JSONException

object AttestedAppDigest {
	fun createBlindedCaRequest(configuration: ConnectorConfiguration, key: String, message: ByteArray, certificate: Certificate?): ConnectorRequest {
		var baseUrl: URL = configuration.baseURL
		try {
			// If resolution throws MalformedURLException, the request goes to the unchanged base
			// URL.
			baseUrl = URL(baseUrl, "getBlindedCAParameters")
		} catch (ignored: MalformedURLException) {
		}

		val body = BlindedCaParametersRequestBody(key, message)
		val payload: RequestContent = certificate?.let {
			// Loads the security provider before the certificate body is built
			SecurityProviders.provider
			EncryptedRequestBody(body, certificate)
		} ?: body
		return ConnectorRequest(baseUrl, configuration, payload)
	}

	fun parseChallengeParams(httpResponse: ResponsePart): ChallengeParams? {
		// A part that is not a JsonResponsePart makes this cast throw ClassCastException, which is
		// not caught here.
		val jsonResponse = (httpResponse as JsonResponsePart).json
		val keyIdString: String?
		val oid: String
		val ephemeralPublicKeyString: String
		val challengeString: String
		try {
			var encodedKeyId: String? = jsonResponse.getString("keyId")
			// The literal text "null" is treated as an absent key id, which leaves keyId null.
			if ("null" == encodedKeyId) {
				encodedKeyId = null
			}
			keyIdString = encodedKeyId
			oid = jsonResponse.getString("oid")
			ephemeralPublicKeyString = jsonResponse.getString("pcdPublicKeyBytes")
			challengeString = jsonResponse.getString("challengeBytes")
		} catch (ignored: JSONException) {
			return null
		}
		val keyId = keyIdString?.let { CryptoUtils.toBigInteger(Base64.decode(it, 0)) }
		// Flag 0 is Base64.DEFAULT; an IllegalArgumentException from malformed Base64 is not
		// caught here.
		val ephemeralPublicKey = Base64.decode(ephemeralPublicKeyString, 0)
		val challenge = Base64.decode(challengeString, 0)
		return ChallengeParams(keyId, oid, ephemeralPublicKey, challenge)
	}
}
