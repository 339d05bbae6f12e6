/*
 * Holds the process-wide remote logging switch and its target endpoint; setUrl accepts only
 * non-empty https URLs and leaves the previous value untouched when it throws.
 */
package nl.galtatia.logging.android

import java.net.MalformedURLException
import java.net.URL

internal object LoggerConfiguration {
    var isEnabled = false
    var url: URL? = null
        private set

    init {
        // A rejected default is ignored, which leaves url null.
        try {
            setUrl("https://loggingacceptor1.example")
        } catch (e: MalformedURLException) {
        }
    }

    @Throws(MalformedURLException::class)
    fun setUrl(url: String?) {
        if (url == null || url.length == 0) {
            throw MalformedURLException("url is null or empty")
        }
        val parsedUrl = URL(url)
        if (parsedUrl.protocol != "https") {
            throw MalformedURLException("Unsupported protocol: ${parsedUrl.protocol}")
        }
        this.url = parsedUrl
    }
}
