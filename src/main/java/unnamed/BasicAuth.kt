package unnamed

import java.nio.charset.Charset

import okio.ByteString.Companion.encode

/**
 * Joins user:password, encodes it in the given charset, then Base64-encodes the bytes.
 */
object BasicAuth {

    /**
     * Builds a Basic authorization header value from the credentials.
     */
    @JvmStatic
    fun encodeBasicAuth(user: String, password: String, charset: Charset): String =
        "Basic " + "$user:$password".encode(charset).base64()
}
