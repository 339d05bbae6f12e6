package unnamed

import org.json.JSONObject

/**
 * What the document server answered, or one part of a multipart answer.
 */
open class ResponsePart

/**
 * A JSON answer, with the answer's headers.
 */
class JsonResponsePart(
    @JvmField val json: JSONObject,
    @JvmField val headers: Map<String, List<String>> = emptyMap(),
) : ResponsePart()

/**
 * An answer of bytes.
 */
class BinaryResponse(@JvmField val bytes: ByteArray) : ResponsePart()

/**
 * A text answer.
 */
class TextResponse(@JvmField val text: String) : ResponsePart()

/**
 * An HTTP answer with its status, and its body when it had one.
 */
class HttpResponsePart(
    @JvmField val statusCode: Int,
    @JvmField val statusMessage: String?,
    @JvmField val body: ResponsePart?,
) : ResponsePart()
