/*
 * Serializes a session id and a byte array into a JSON request body and declares it as
 * application/json. writeTo puts the session id and the Base64 text of the bytes into one JSON
 * object, writes its text to the stream and reports JSON failures as IOException.
 */
package unnamed

import android.util.Base64
import java.io.IOException
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.Writer
import org.json.JSONException
import org.json.JSONObject

class BlindedCaParametersRequestBody constructor(
    private var sessionId: String?,
    private var dg14Contents: ByteArray?
) : RequestContent {
    override fun getHeaders(): Map<String, String> {
        val map = HashMap<String, String>()
        map["Content-Type"] = "application/json"
        return map
    }

    @Throws(IOException::class)
    override fun writeTo(stream: OutputStream) {
        var writer: Writer? = null;
        try {
            val params = JSONObject()
            params.put("sessionId", sessionId)
            // NO_WRAP keeps the Base64 text on one line with no inserted line breaks.
            params.put("dg14Contents", Base64.encodeToString(dg14Contents, Base64.NO_WRAP))
            writer = OutputStreamWriter(stream)
            writer.write(params.toString())
            writer.flush()
        } catch (e: JSONException) {
            throw IOException("Error writing JSON", e)
        } finally {
            // Closing the OutputStreamWriter also closes the caller's stream, so that stream
            // cannot be written to after writeTo returns.
            writer?.close()
        }
    }
}
