package unnamed

import java.io.IOException
import java.io.InputStream

import org.json.JSONException

/**
 * Creates the handlers for single parts (representations) in a MIME document.
 */
object MimePartFactory {
    /**
     * Creates an instance of the part handler based on the given content typeId.
     *
     * @param headers The headers for the MIME part.
     * @param stream The underlying source for the content.
     * @return Instance of the content handler which will parse and handle this part's content.
     * @throws IOException
     * @throws IllegalArgumentException
     */
    @JvmStatic
    @Throws(IOException::class)
    fun createPart(
        headers: Map<String, List<String>>, stream: InputStream
    ): MimePart {
        // Checked before the Content-Type lookup, so an empty part needs no Content-Type; a
        // missing Content-Length gives -1 and falls through.
        if (MimePart.contentLength(headers) == 0L) {
            // MIME part has no content of its own.
            return DeviceLinkParams(headers)
        }

        // Get the declared content typeId for this part.
        val contentType = MimePart.contentType(headers, false)
            ?: throw IllegalArgumentException(
                "No Content-Type header, unable to determine type of MIME part"
            )

        // HTTP part.
        if ("application/http" == contentType) {
            // Types are compared exactly and case-sensitively against the value with its
            // parameters removed.
            return HttpPart(headers, stream)
        }

        // JSON part's content can be parsed into a JSON object.
        if ("application/json" == contentType) {
            try {
                return JsonPart(headers, stream)
            } catch (e: JSONException) {
                // Wrapped so callers only handle IOException for bad JSON content.
                throw IOException("Unable to parse JSON response", e)
            }
        }

        // Image part.
        if ("image/jpeg" == contentType
            || "image/png" == contentType
            || "image/jp2" == contentType
            || "image/jpeg2000" == contentType
        ) {
            return ImagePart(headers, stream)
        }

        // Multipart part defines a nested MIME document.
        if (contentType.startsWith("multipart/mixed")) {
            // Prefix match, unlike the exact matches used for every other type.
            return MultipartPart(headers, stream)
        }

        // Plain-text part.
        if ("text/plain" == contentType) {
            return TextPart(headers, stream)
        }

        // HTML content, handled as text.
        if ("text/html" == contentType) {
            // HTML shares the plain-text handler.
            return TextPart(headers, stream)
        }

        // Binary data part.
        if ("application/octet-stream" == contentType) {
            return AuthCodeUtil(headers, stream)
        }

        // Binary digital certificate.
        if ("application/x.icao-dtc-vc+der" == contentType) {
            // Handled by the same class as generic binary data.
            return AuthCodeUtil(headers, stream)
        }

        // Any unlisted type throws, including multipart subtypes other than mixed.
        throw IllegalArgumentException(
            "Unknown content type: $contentType"
        )
    }
}
