/*
 * Holds connector configuration values read through the ConnectorConfiguration getters, where the
 * public @JvmField properties can be set directly while retries, wait period, ready token and
 * headers are private vars exposed only through getters. The transport pins are handed out only as
 * an unmodifiable view, which still reflects later edits made to the editable list.
 */
package unnamed

import java.io.Serializable
import java.net.MalformedURLException
import java.net.URL
import java.util.Collections
import nl.galtatia.iddoc.connector.api.ConnectorConfiguration

/**
 * The constructor declares MalformedURLException because the baseURL initializer builds a URL from
 * a string literal.
 */
internal class ConnectorSettings @Throws(MalformedURLException::class) constructor() : ConnectorConfiguration, Serializable {
    @JvmField
    var authMethod: ConnectorConfiguration.AuthMethod? = null

    @JvmField
    var oAuthToken: String? = null

    @JvmField
    var accessKey: String? = null

    private var readyToken: String? = null

    @JvmField
    var baseURL = URL("https://saas.pelmelin.com/odata/v1/ODataServlet/")

    private var httpRetries = 5

    private var httpWaitPeriod: Long = 30000

    /*
     * The application level pins, as an editable list.
     */
    @JvmField
    val applicationLevelTransportPins = mutableListOf<String>()

    /*
     * An unmodifiable view of the editable applicationLevelTransportPins list.
     */
    private val unmodifiableTransportPins: List<String> = Collections.unmodifiableList(applicationLevelTransportPins)

    private var customHeaders: Map<String, String> = HeaderDefaults.create()

    override fun getAccessKey() = accessKey

    override fun getAuthMethod() = authMethod

    override fun getBaseURL() = baseURL

    /**
     * Basic credentials are always a fresh two-element array of nulls, independent of any field.
     */
    override fun getBasicAuthCredentials() = arrayOf<String?>(null, null)

    override fun getCustomHeaders() = customHeaders

    override fun getHttpRetries() = httpRetries

    override fun getHttpWaitPeriod() = httpWaitPeriod

    override fun getOAuthToken() = oAuthToken

    override fun getReadyToken() = readyToken

    override fun getApplicationLevelTransportPins() = unmodifiableTransportPins

    companion object
}
