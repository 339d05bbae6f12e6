package ee.talrolor.smartid.manager.inter.properties

import java.io.IOException
import android.content.Context
import ee.talrolor.smartid.dto.SslCertificatePinTriple
import java.util.ArrayList
import java.util.Properties

/**
 * Members of PropertiesManagerNetworkImpl that its callers use.
 */
public interface PropertiesManagerNetwork {

  public val propMDAPIBaseUrl: String

  public val propAllowHttpForMDAPIBaseUrl: Boolean

  public val propMaxAutomaticRetryBackoffSeconds: Long

  public val propMinInteractiveRequestRetryDelaySeconds: Long

  public val propSslCertificatePins: ArrayList<SslCertificatePinTriple>?

  public fun parseNetworkProperties(properties: Properties)

  @Throws(IOException::class)
  public fun validateMDBackendBaseUrlParams(context: Context, mdBackendBaseUrl: String, allowHttpForMDBackendBaseUrl: Boolean)

  @Throws(IOException::class)
  public fun validateMDSslCertificatePinParams(
    context: Context,
    mdBackendBaseUrl: String,
    sslCertificatePins: ArrayList<SslCertificatePinTriple>?
  )
}
