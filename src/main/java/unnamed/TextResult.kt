/*
 * Reads the whole XML stream as UTF-8 text at construction.
 */
package unnamed

import java.io.InputStream

class TextResult(result: Map<*, *>, xmlStream: InputStream) : MapResult(result) {
    val text: String = xmlStream.bufferedReader().readText()
}
