package unnamed

import java.io.ByteArrayInputStream
import java.security.cert.CertificateFactory
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import nl.galtatia.mrtd.model.SessionType
import nl.galtatia.mrtd.util.SuccessHandler
import org.json.JSONException

/**
 * Resumes the waiting session start with the client configuration that the document server answered.
 */
class ContinuationSuccess(private val continuation: Continuation<ClientConfiguration>) : SuccessHandler<ResponsePart> {
    override fun onSuccess(result: ResponsePart) {
        if (result !is JsonResponsePart) {
            continuation.resumeWithException(IllegalArgumentException("Configuration response is not a valid JSON response!"))
            return
        }
        val json = result.json
        try {
            val certificate = if (json.isNull("certificate")) null else CertificateFactory.getInstance("X.509")
                .generateCertificate(ByteArrayInputStream(android.util.Base64.decode(json.getString("certificate"), android.util.Base64.DEFAULT)))
            val type = json.optString("sessionType", SessionType.STANDARD.name)
            continuation.resume(
                ClientConfiguration(
                    certificate,
                    if (json.optBoolean("dgsFilterEnabled")) BinaryEncoderDecoder.readDgsFilter(json, "icaoDgsFilter") else null,
                    SessionType.values().firstOrNull { it.name == type } ?: SessionType.STANDARD,
                    json.optBoolean("extendedLength"),
                    json.optBoolean("useVulkan"),
                    json.optBoolean("useImprovedSharpness"),
                    json.optBoolean("useNfcUXRedesign"),
                    json.optBoolean("useVideoAnimations"),
                    json.optBoolean("useNfcHelpCarouselTextualImprovements"),
                    json.optBoolean("excludeVizAndDataGroupsData"),
                    json.optBoolean("excludeProcessingBsn"),
                    json.optBoolean("uploadVizImages"),
                    json.optBoolean("analyticsEnabled"),
                )
            )
        } catch (e: JSONException) {
            continuation.resumeWithException(e)
        } catch (e: java.security.cert.CertificateException) {
            continuation.resumeWithException(e)
        }
    }
}
