/*
 * Parses an HTTP/1.1 response embedded in a stream, reading the status line, then the headers,
 * then a body. The constructor consumes the stream in that order. It throws
 * IllegalArgumentException for a missing or non-HTTP/1.1 status line and NumberFormatException for
 * a non-numeric status code.
 */
package unnamed

import java.io.InputStream

class AuthCode(headers: Map<String, List<String>>, inputStream: InputStream) : HttpResponse(headers) {
	val body: HttpResponse?
    val statusCode: Int
    val statusMessage: String?

	init {
        val statusLine = LineReader(inputStream).readLine()
       if (statusLine == null || !statusLine.startsWith("HTTP/1.1")) {
		   throw IllegalArgumentException("Embedded HTTP response invalid")
	   }
	   val statusInfo = statusLine.split(" ").toTypedArray()
	   if (statusInfo.size < 2) {
		   throw IllegalArgumentException("Embedded HTTP response invalid")
	   }
	   val statusCodeString = statusInfo[1]
	   var statusMessageString: String? = null
	   // A status line of "HTTP/1.1 404 Not Found" splits into four parts, and parts from index 2
	   // onward are rejoined with single spaces into "Not Found"; with only two parts the message
	   // stays null.
	   if (statusInfo.size >= 3) {
		   if (statusInfo.size == 3) {
			   statusMessageString = statusInfo[2]
		   } else {
			   val msg = StringBuilder()
			   for (i in 2 until statusInfo.size - 1) {
				   msg.append(statusInfo[i])
				   msg.append(" ")
			   }
			   msg.append(statusInfo[statusInfo.size - 1])
			   statusMessageString = msg.toString()
		   }
	   }
	   this.statusMessage = statusMessageString
	   statusCode = Integer.parseInt(statusCodeString)
       val headers = parseHeaders(inputStream)
       val contentLength = contentLength(headers)
       // A zero or negative content length yields no body; otherwise the body is read through a
       // LimitedInputStream of that length.
       this.body = if (contentLength > 0) createPart(headers, LimitedInputStream(inputStream, contentLength)) else null
    }
}
