/*
 * Serializes a JSONObject as a request body with a JSON content type header.
 */
package unnamed

import org.json.JSONObject
import java.io.IOException
import java.io.OutputStream
import java.io.OutputStreamWriter

class JsonRequestBody(private val jsonObject: JSONObject) : RequestContent {

    override fun getHeaders(): Map<String, String> {
        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/json"
        return headers
    }

    @Throws(IOException::class)
    override fun writeTo(os: OutputStream) {
        val outputStreamWriter = OutputStreamWriter(os)
        // The writer uses the platform default charset; flushing pushes buffered text into os,
        // which stays open.
        outputStreamWriter.write(jsonObject.toString())
        outputStreamWriter.flush()
    }
}
