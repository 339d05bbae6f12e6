/*
 * Represents an identity-document reading session that is built on the device, sent to a connector
 * server and then rebuilt from the server's reply. The public constructor creates an uncommitted
 * session from an authentication challenge and client settings. commit packs a newSession POST and
 * optional VIZ image PUTs into one OData batch. On success, the private constructor parses the
 * returned JSON into a new, committed instance that is handed to the completion handler. Before
 * commit, the metadata methods query the server with the JWT in a session header, and
 * sendAnalytics posts log messages when analytics are enabled and a JWT is present. The commit
 * status gates which calls are allowed, and the connector API client is created lazily because it
 * is not serialized.
 */
package nl.galtatia.iddoc.connector.model

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.reflect.TypeToken
import nl.galtatia.analytics.AnalyticsManager
import nl.galtatia.analytics.models.FinishTransitionedEvent
import nl.galtatia.analytics.models.SessionCommittedSdkEvent
import nl.galtatia.iddoc.connector.api.ActiveAuthenticationChallenge
import nl.galtatia.iddoc.connector.api.AnalyticsSender
import nl.galtatia.iddoc.connector.api.Committable
import nl.galtatia.iddoc.connector.api.CompletionHandler
import nl.galtatia.iddoc.connector.api.ConnectorConfiguration
import nl.galtatia.iddoc.connector.api.FinishCallback
import nl.galtatia.iddoc.connector.api.FinishResponse
import nl.galtatia.iddoc.connector.api.MetadataRetriever
import nl.galtatia.iddoc.connector.http.HttpException
import nl.galtatia.logging.LogMessageCleaner
import nl.galtatia.logging.data.LogMessage
import nl.galtatia.mrtd.model.App
import nl.galtatia.mrtd.model.CategoryInfo
import nl.galtatia.mrtd.model.Chip
import nl.galtatia.mrtd.model.ChipType
import nl.galtatia.mrtd.model.ConsolidatedIdentityData
import nl.galtatia.mrtd.model.DGsEnum
import nl.galtatia.mrtd.model.DeviceInfo
import nl.galtatia.mrtd.model.DocumentContent
import nl.galtatia.mrtd.model.DocumentContentBuilder
import nl.galtatia.mrtd.model.DocumentType
import nl.galtatia.mrtd.model.EDLDocumentContentBuilder
import nl.galtatia.mrtd.model.FaceImage
import nl.galtatia.mrtd.model.ICAODocumentContent
import nl.galtatia.mrtd.model.ICAODocumentContentBuilder
import nl.galtatia.mrtd.model.Image
import nl.galtatia.mrtd.model.Lib
import nl.galtatia.mrtd.model.MRTDConfiguration
import nl.galtatia.mrtd.model.ReadIDSession
import nl.galtatia.mrtd.model.ReadIDSessionInternalStateProxy
import nl.galtatia.mrtd.model.SessionType
import nl.galtatia.mrtd.model.VIZImage
import nl.galtatia.mrtd.model.VIZImages
import nl.galtatia.mrtd.util.ErrorHandler
import nl.galtatia.mrtd.util.SuccessHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.io.Serializable
import java.io.StringReader
import java.net.MalformedURLException
import java.net.URL
import java.security.Provider
import java.util.LinkedList
import java.util.TreeSet
import unnamed.*

class ClientServerReadIDSession : ReadIDSession, Committable, AnalyticsSender, MetadataRetriever, Serializable {

    // Holds the path constants and the static entry points for finish notifications and
    // asynchronous session creation.
    companion object {
        /**
         * Fixed version number for Java serialization of this Serializable class; changing it
         * makes sessions serialized earlier fail to deserialize.
         */
        private const val serialVersionUID = 1L

        private const val TAG = "ClientServerSession"
        /**
         * The backslash escapes the dollar sign in a Kotlin string, so the value is the literal
         * OData endpoint "$batch", which createRequest resolves against the base URL.
         */
        private const val ODATA_BATCH_PATH = "\$batch"
        /**
         * Relative path of the batch part that creates the session. commit adds it as the first
         * part, and the success handler reads the new session from the first response part for
         * that reason.
         */
        private const val NEW_SESSION_ACTION_PATH = "newSession"

        /**
         * Uses the same %sessionId% placeholder that addVizImage replaces with the real session
         * id.
         */
        private const val FINISH_PATH = "sessions/api/v1/%sessionId%/finish"

        private val ENCODED_BYTES: ByteArray = byteArrayOf()
        private const val DECODER_PARAM = 129

        @JvmStatic
        fun notifyFinishSuccess(clientServerReadIDSession: ClientServerReadIDSession, finishCallback: FinishCallback, response: ResponsePart) {
            // The FinishTransitionedEvent is keyed by the session's id and sent before the
            // callback is told that the finish succeeded.
            AnalyticsManager.sendEvent(FinishTransitionedEvent::class, clientServerReadIDSession.sessionId, FinishEventData())
            finishCallback.onFinishResult(FinishResponse(true))
        }

        @JvmStatic
        fun notifyFinishError(finishCallback: FinishCallback, throwable: Throwable) {
            // Passes the failure straight to the callback; unlike the success path, no analytics
            // event is sent.
            finishCallback.onFinishError(throwable)
        }

        /**
         * Returns at once and does the work on the IO dispatcher. The caller learns the result
         * only through completionHandler or errorHandler, as driven by CreateSessionTask. The
         * scope is not stored, so the launched job cannot be cancelled from here.
         */
        fun createSession(context: Context, connectorConfiguration: ConnectorConfiguration, completionHandler: CompletionHandler, errorHandler: ErrorHandler) {
            // A fresh ServerClient is built from the configuration on every call.
            val sessionCreator = ServerClient(connectorConfiguration)
            CoroutineScope(Dispatchers.IO).launch(
                block = CreateSessionTask(sessionCreator, context, completionHandler, errorHandler),
            )
        }

        // Decodes an obfuscated string literal into out[0]
        private fun decodeString(seed: Short, lengthSeed: Int, indexSeed: Int, out: Array<Any?>) {
            var value = 97 - seed * 3
            var index = 4 - indexSeed * 2
            val data: ByteArray? = ENCODED_BYTES
            val length = 3 - lengthSeed * 2
            val result = ByteArray(length)
            var position: Int
            if (data == null) {
                value = value + -index + 7
                index++
                position = 0
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                result[position] = value.toByte()
                if (next == length) {
                    out[0] = java.lang.String(result, 0).toString()
                    return
                }
                value = value + -data!![index] + 7
                index++
                position = next
            }
        }
    }

    // In commit this moves UNCOMMITTED to SENDING and then to COMMITTED, or back to UNCOMMITTED on
    // failure. The private constructor starts at COMMITTED. The metadata methods require
    // UNCOMMITTED, and hasExpired treats COMMITTED as expired.
    private var commitStatus: Committable.CommitStatus = Committable.CommitStatus.UNCOMMITTED

    @JvmField
    val connectorConfiguration: ConnectorConfiguration
    // Supplies the certificate, DG filter, session type, feature flags, and the upload and
    // analytics switches that are read throughout the class; it is passed on unchanged to the
    // session rebuilt after commit.
    internal val clientConfiguration: ClientConfiguration
    // May be null. In that case the three metadata methods report a NullPointerException to their
    // error handler and sendAnalytics does nothing. When present, it is sent in the
    // X-Galtatia-Session-Authorization header and passed to the rebuilt session.
    private val jwtToken: String?

    @Transient
    private var sessionService: ConnectorApi? = null
    // Assigned only by the private constructor from server JSON, so a session built with the
    // public constructor keeps null here.
    private var dtc: DtcLink? = null

    // Builds an uncommitted session. The challenge is wrapped in a ConnectorNFCSession, the
    // session id is taken from that challenge, and the application package name becomes the client
    // id. A configured DG filter is converted to an id set for the NFC session and is also stored
    // unconverted on this session.
    constructor(
        context: Context,
        connectorConfiguration: ConnectorConfiguration,
        authChallenge: ActiveAuthenticationChallenge,
        clientConfiguration: ClientConfiguration,
        jwtToken: String?,
    ) : super() {
        // May be null; the same certificate later decides whether commit encrypts the batch.
        val authCertificate = clientConfiguration.certificate
        val icaoDgsFilter = clientConfiguration.icaoDgsFilter
        val nfcSession = ConnectorNFCSession(
            authChallenge,
            connectorConfiguration,
            if (icaoDgsFilter == null) null else DGsEnum.convertToIdSet(icaoDgsFilter),
            authCertificate,
            null,
        )
        this.connectorConfiguration = connectorConfiguration
        this.clientConfiguration = clientConfiguration
        this.jwtToken = jwtToken
        // Taken from the challenge, so the session id and the challenge always match. addVizImage
        // and the analytics events use this id.
        this.sessionId = nfcSession.authChallenge.getSessionId()
        this.clientId = (context.applicationContext.packageName)
        this.nfcSession = (nfcSession)
        this.sessionType = (clientConfiguration.sessionType)
        this.icaoDgsFilter = (clientConfiguration.icaoDgsFilter)
        // Feature flags are written through the state proxy under string keys. The compiler cannot
        // check these names, so each key must match the name its readers look up.
        val proxy = ReadIDSessionInternalStateProxy
        proxy.setInternalState(this, "FeatureExtendedLength", clientConfiguration.extendedLength)
        proxy.setInternalState(this, "FeatureUseVulkan", clientConfiguration.useVulkan)
        proxy.setInternalState(this, "FeatureUseImprovedSharpness", clientConfiguration.useImprovedSharpness)
        proxy.setInternalState(this, "FeatureUseNfcUXRedesign", clientConfiguration.useNfcUXRedesign)
        proxy.setInternalState(this, "FeatureUseVideoAnimations", clientConfiguration.useVideoAnimations)
        proxy.setInternalState(this, "FeatureUseNfcHelpCarouselTextualImprovements", clientConfiguration.useNfcHelpCarouselTextualImprovements)
        proxy.setInternalState(this, "AnalyticsExcludeVizAndDataGroupsData", clientConfiguration.excludeVizAndDataGroupsData)
        proxy.setInternalState(this, "AnalyticsExcludeProcessingBsn", clientConfiguration.excludeProcessingBsn)
    }

    // Rebuilds a committed session from the JSON the server returns for the newSession part; in
    // this class it is called only from commit's success handler. Absent optional objects leave
    // the matching fields null, while malformed arrays or entries inside them throw JSONException.
    @Throws(JSONException::class)
    private constructor(
        connectorConfiguration: ConnectorConfiguration,
        clientConfiguration: ClientConfiguration,
        jwtToken: String?,
        sessionJson: JSONObject,
    ) : super() {
        this.connectorConfiguration = connectorConfiguration
        this.clientConfiguration = clientConfiguration
        // Starts as COMMITTED, so this instance rejects a further commit and every metadata call,
        // and hasExpired always returns true for it.
        this.commitStatus = Committable.CommitStatus.COMMITTED
        this.jwtToken = jwtToken
        // Created eagerly here, whereas a session from the public constructor gets its client
        // lazily through getConnectorApi.
        sessionService = ConnectorApi(connectorConfiguration, clientConfiguration.certificate)

        // A missing or JSON-null sessionId throws IllegalStateException. That is neither
        // JSONException nor IllegalArgumentException, so commit's success handler does not catch
        // it.
        this.sessionId = (if (sessionJson.isNull("sessionId")) null else sessionJson.optString("sessionId")) ?: throw IllegalStateException("sessionId cannot be null!")
        this.clientId = (if (sessionJson.isNull("clientId")) null else sessionJson.optString("clientId"))
        this.opaqueId = (if (sessionJson.isNull("opaqueId")) null else sessionJson.optString("opaqueId"))
        this.customerApplicationReference = (if (sessionJson.isNull("customerApplicationReference")) null else sessionJson.optString("customerApplicationReference"))

        // An absent, null or unrecognised sessionType becomes STANDARD. For example,
        // "sessionType": "OTHER" makes valueOf throw, and the catch selects STANDARD.
        var sessionType: SessionType
        try {
            val type = if (sessionJson.isNull("sessionType")) null else sessionJson.optString("sessionType")
            sessionType = if (type != null) SessionType.valueOf(type) else SessionType.STANDARD
        } catch (ex: IllegalArgumentException) {
            sessionType = SessionType.STANDARD
        }
        this.sessionType = (sessionType)

        // optBoolean yields false when the key is missing, so the filter is read only when the
        // server marks it enabled; otherwise icaoDgsFilter keeps its default.
        if (sessionJson.optBoolean("dgsFilterEnabled")) {
            this.icaoDgsFilter = (BinaryEncoderDecoder.readDgsFilter(sessionJson, "icaoDgsFilter"))
        }

        this.creationDate = (BinaryEncoderDecoder.readDate(sessionJson, "creationDate"))
        this.expiryDate = (BinaryEncoderDecoder.readDate(sessionJson, "expiryDate"))

        val documentContentJson = sessionJson.optJSONObject("documentContent")
        // buildDocumentContent throws IllegalArgumentException for an unknown @odata.type;
        // commit's success handler catches that exception and reports it.
        val documentContent = if (documentContentJson == null) null else buildDocumentContent(connectorConfiguration, documentContentJson)
        this.documentContent = (documentContent)

        val consolidatedIdentityJson = sessionJson.optJSONObject("consolidatedIdentityData")
        val consolidatedIdentityData = if (consolidatedIdentityJson == null) null else buildConsolidatedIdentityData(consolidatedIdentityJson)
        this.consolidatedIdentityData = (consolidatedIdentityData)

        // Copied into a local so the image-parsing lambdas below capture a plain value.
        val sessionId = this.sessionId
        val vizImagesJson = sessionJson.optJSONObject("vizImages")
        val vizImages = if (vizImagesJson == null) null else VIZImages(
            vizImagesJson.optJSONObject("vizFront")?.let { parseVizImage(it, connectorConfiguration, sessionId, VizImageSource.VIZ_IMAGE_FRONT) },
            vizImagesJson.optJSONObject("")?.let { parseVizImage(it, connectorConfiguration, sessionId, VizImageSource.VIZ_IMAGE_BACK) },
            vizImagesJson.optJSONObject("vizCustom")?.let { parseVizImage(it, connectorConfiguration, sessionId, VizImageSource.VIZ_IMAGE_CUSTOM) },
        )
        this.vizImages = (vizImages)

        // When parseNfcSession yields null, the property keeps its current value rather than being
        // set to null.
        this.nfcSession = (parseNfcSession(sessionJson.optJSONObject("nfcSession")) ?: this.nfcSession)

        val dtcJson = sessionJson.optJSONObject("")
        this.dtc = if (dtcJson == null) null else DtcLink(dtcJson.getString("url"))

        // decodeString fills a one-element holder array with the key used to look up the app
        // object, which is read back with a cast to String.
        val appKey = arrayOfNulls<Any>(1)
        decodeString(0, 0, 0, appKey)
        this.app = (buildApp(sessionJson.optJSONObject(appKey[0] as String)))
        this.chip = (buildChip(sessionJson.optJSONObject("chip")))
        this.deviceInfo = (buildDeviceInfo(sessionJson.optJSONObject("deviceInfo")))
        this.lib = (buildLib(sessionJson.optJSONObject("lib")))
    }

    // sessionService is @Transient, so it is null after Java deserialization and also on a session
    // built by the public constructor. This getter builds the client from the configuration on
    // first use and caches it for later calls.
    private fun getConnectorApi(): ConnectorApi {
        var service = sessionService
        if (service == null) {
            service = ConnectorApi(connectorConfiguration, clientConfiguration.certificate)
            sessionService = service
        }
        return service
    }

    /**
     * Whether the session's challenge can no longer be used; a margin of two minutes before it runs out is kept.
     */
    fun hasExpired(): Boolean {
        // Copied to a local so the type check on the next line can smart-cast it.
        val nfcSession = nfcSession
        // A false result is possible only for an uncommitted session whose NFC session is a
        // ConnectorNFCSession holding a TimedChallenge. Every other case, including every
        // committed session, falls through to true.
        if (nfcSession is ConnectorNFCSession && getCommitStatus() != Committable.CommitStatus.COMMITTED) {
            val challenge = nfcSession.authChallenge
            if (challenge is TimedChallenge) {
                // A two-minute margin is reserved. With validityMillis 600000, a challenge created
                // 420000 ms ago gives 420000 < 480000, so it is not expired; at 480000 ms the test
                // fails and the method returns true.
                if (System.currentTimeMillis() - challenge.createdAt < challenge.validityMillis - 120000L) {
                    return false
                }
            }
        }
        return true
    }

    @Throws(IOException::class)
    fun createRequest(path: String, content: RequestContent): ConnectorRequest {
        // The base URL is the fallback when the path cannot be combined with it.
        var baseURL: URL = connectorConfiguration.getBaseURL()
        try {
            baseURL = URL(baseURL, path)
        } catch (e: MalformedURLException) {
        }
        return ConnectorRequest(baseURL, connectorConfiguration, content)
    }

    // Chooses a builder from @odata.type and fills the fields both document kinds share. It then
    // adds face and signature images and the fields specific to the chosen kind. Absent or
    // JSON-null string fields become null.
    private fun buildDocumentContent(connectorConfiguration: ConnectorConfiguration, jsonObject: JSONObject): DocumentContent {
        val dataOdataType = if (jsonObject.isNull("@odata.type")) null else jsonObject.optString("@odata.type")
        // The literal is compared first, so a missing type (null) simply matches neither branch
        // and reaches the exception.
        val documentContentBuilder: DocumentContentBuilder<*, *> = if ("#nl.galtatia.mrtd.model.ICAODocumentContent" == dataOdataType) {
            ICAODocumentContentBuilder()
        } else if ("#nl.galtatia.mrtd.model.EDLDocumentContent" == dataOdataType) {
            EDLDocumentContentBuilder()
        } else {
            throw IllegalArgumentException("JSON data does not contain ICAODocumentContent or EDLDocumentContent")
        }
        run {
            documentContentBuilder.withDateOfBirth(if (jsonObject.isNull("dateOfBirth")) null else jsonObject.optString("dateOfBirth"))
            documentContentBuilder.withDateOfExpiry(if (jsonObject.isNull("dateOfExpiry")) null else jsonObject.optString("dateOfExpiry"))
            documentContentBuilder.withDateOfIssue(if (jsonObject.isNull("dateOfIssue")) null else jsonObject.optString("dateOfIssue"))
            documentContentBuilder.withDocumentNumber(if (jsonObject.isNull("documentNumber")) null else jsonObject.optString("documentNumber"))
            documentContentBuilder.withFullDateOfBirth(BinaryEncoderDecoder.readDate(jsonObject, "fullDateOfBirth"))
            documentContentBuilder.withIssuingAuthority(if (jsonObject.isNull("issuingAuthority")) null else jsonObject.optString("issuingAuthority"))
            documentContentBuilder.withIssuingCountry(if (jsonObject.isNull("issuingCountry")) null else jsonObject.optString("issuingCountry"))
            documentContentBuilder.withInterpretedDateOfBirth(if (jsonObject.isNull("interpretedDateOfBirth")) null else jsonObject.optString("interpretedDateOfBirth"))
            documentContentBuilder.withInterpretedDateOfExpiry(if (jsonObject.isNull("interpretedDateOfExpiry")) null else jsonObject.optString("interpretedDateOfExpiry"))
            documentContentBuilder.withInterpretedDateOfIssue(if (jsonObject.isNull("interpretedDateOfIssue")) null else jsonObject.optString("interpretedDateOfIssue"))
            documentContentBuilder.withInterpretedIssuingCountry(if (jsonObject.isNull("interpretedIssuingCountry")) null else jsonObject.optString("interpretedIssuingCountry"))
            documentContentBuilder.withLdsVersion(if (jsonObject.isNull("ldsVersion")) null else jsonObject.optString("ldsVersion"))
            documentContentBuilder.withNameOfHolder(if (jsonObject.isNull("nameOfHolder")) null else jsonObject.optString("nameOfHolder"))
            documentContentBuilder.withPersonalNumber(if (jsonObject.isNull("personalNumber")) null else jsonObject.optString("personalNumber"))
            documentContentBuilder.withPrimaryIdentifier(if (jsonObject.isNull("primaryIdentifier")) null else jsonObject.optString("primaryIdentifier"))
            documentContentBuilder.withSecondaryIdentifier(if (jsonObject.isNull("secondaryIdentifier")) null else jsonObject.optString("secondaryIdentifier"))
            // Left empty when datagroupNumbers is missing or null, so the builder always gets a
            // list. A non-numeric entry makes getInt throw JSONException, which aborts the whole
            // parse.
            val dataGroups = LinkedList<Int>()
            if (!jsonObject.isNull("datagroupNumbers")) {
                val jsonArray = jsonObject.getJSONArray("datagroupNumbers")
                for (i in 0 until jsonArray.length()) {
                    dataGroups.add(jsonArray.getInt(i))
                }
            }
            documentContentBuilder.withDataGroupNumbers(dataGroups)
        }

        // getJSONObject throws JSONException for an array entry that is not an object, which stops
        // the whole document parse rather than skipping that entry.
        if (!jsonObject.isNull("faceImages")) {
            val jsonArray = jsonObject.getJSONArray("faceImages")
            for (i in 0 until jsonArray.length()) {
                val faceImageJson = jsonArray.getJSONObject(i)
                // A missing or unknown colorSpace becomes UNSPECIFIED, and likewise an unknown
                // source becomes UNKNOWN, so bad enum names never fail the parse.
                val colorSpace = if (faceImageJson.isNull("colorSpace")) Image.ImageColorSpace.UNSPECIFIED else try {
                    Image.ImageColorSpace.valueOf(faceImageJson.optString("colorSpace"))
                } catch (ex: IllegalArgumentException) {
                    Image.ImageColorSpace.UNSPECIFIED
                }
                val source = if (faceImageJson.isNull("source")) FaceImage.SourceType.UNKNOWN else try {
                    FaceImage.SourceType.valueOf(faceImageJson.optString("source"))
                } catch (ex: IllegalArgumentException) {
                    FaceImage.SourceType.UNKNOWN
                }
                val mimeType = if (faceImageJson.isNull("mimeType")) null else faceImageJson.optString("mimeType")
                // optInt returns 0 for a missing or non-numeric width or height.
                val width = faceImageJson.optInt("width")
                val height = faceImageJson.optInt("height")
                // The image's original link is resolved against the connector base URL. When
                // resolveUrl gives null, the face image is skipped altogether.
                val originalUrl = resolveUrl(
                    connectorConfiguration.getBaseURL(),
                    if (faceImageJson.isNull("original")) null else faceImageJson.optString("original"),
                )
                val faceImage = if (originalUrl != null) {
                    // A missing mimeType is passed as an empty string, so face images do not
                    // require one.
                    RemoteFaceImage(connectorConfiguration, width, height, mimeType ?: "", colorSpace, source, originalUrl)
                } else {
                    null
                }
                if (faceImage != null) documentContentBuilder.withFaceImage(faceImage)
            }
        }
        if (!jsonObject.isNull("signatureImages")) {
            val jsonArray = jsonObject.getJSONArray("signatureImages")
            for (i in 0 until jsonArray.length()) {
                val signatureImageJson = jsonArray.getJSONObject(i)
                val mimeType = if (signatureImageJson.isNull("mimeType")) null else signatureImageJson.optString("mimeType")
                // Unlike face images, a signature image without mimeType is dropped, as is one
                // whose original link does not resolve.
                val signatureImage = if (mimeType != null) {
                    val width = signatureImageJson.optInt("width")
                    val height = signatureImageJson.optInt("height")
                    val originalUrl = resolveUrl(
                        connectorConfiguration.getBaseURL(),
                        if (signatureImageJson.isNull("original")) null else signatureImageJson.optString("original"),
                    )
                    if (originalUrl != null) ConnectorImage(connectorConfiguration, width, height, mimeType, originalUrl) else null
                } else {
                    null
                }
                if (signatureImage != null) {
                    documentContentBuilder.withSignatureImage(signatureImage)
                }
            }
        }
        // ICAO-only fields; in this branch, unknown gender names become null instead of failing.
        if (documentContentBuilder is ICAODocumentContentBuilder) {
            run {
                documentContentBuilder.withDocumentCode(if (jsonObject.isNull("documentCode")) null else jsonObject.optString("documentCode"))
                val gender: ICAODocumentContent.Gender? = if (jsonObject.isNull("gender")) null else try {
                    ICAODocumentContent.Gender.valueOf(jsonObject.optString("gender"))
                } catch (ex: IllegalArgumentException) {
                    null
                }
                documentContentBuilder.withGender(gender)
                documentContentBuilder.withCustodian(if (jsonObject.isNull("custodian")) null else jsonObject.optString("custodian"))
                documentContentBuilder.withNationality(if (jsonObject.isNull("nationality")) null else jsonObject.optString("nationality"))
                documentContentBuilder.withInterpretedNationality(if (jsonObject.isNull("interpretedNationality")) null else jsonObject.optString("interpretedNationality"))
                documentContentBuilder.withUnicodeVersion(if (jsonObject.isNull("unicodeVersion")) null else jsonObject.optString("unicodeVersion"))
                documentContentBuilder.withMrzString(if (jsonObject.isNull("MRZString")) null else jsonObject.optString("MRZString"))
                documentContentBuilder.withMrzPrimaryIdentifier(if (jsonObject.isNull("mrzPrimaryIdentifier")) null else jsonObject.optString("mrzPrimaryIdentifier"))
                documentContentBuilder.withMrzSecondaryIdentifier(if (jsonObject.isNull("mrzSecondaryIdentifier")) null else jsonObject.optString("mrzSecondaryIdentifier"))
                documentContentBuilder.withOptionalData(if (jsonObject.isNull("optionalData")) null else jsonObject.optString("optionalData"))
                documentContentBuilder.withOptionalData2(if (jsonObject.isNull("optionalData2")) null else jsonObject.optString("optionalData2"))
                // When toStringList yields null, an empty list is passed, so the builder always
                // receives a list for place of birth and permanent address.
                val placeOfBirths = toStringList(if (jsonObject.isNull("placeOfBirthList")) null else jsonObject.optJSONArray("placeOfBirthList"))
                documentContentBuilder.withPlaceOfBirth(placeOfBirths ?: emptyList())
                val profession = if (jsonObject.isNull("profession")) null else jsonObject.optString("profession")
                documentContentBuilder.withProfession(profession)
                val permanentAddress = toStringList(if (jsonObject.isNull("permanentAddress")) null else jsonObject.optJSONArray("permanentAddress"))
                documentContentBuilder.withPermanentAddress(permanentAddress ?: emptyList())
                val telephone = if (jsonObject.isNull("telephone")) null else jsonObject.optString("telephone")
                documentContentBuilder.withTelephone(telephone)
                val title = if (jsonObject.isNull("title")) null else jsonObject.optString("title")
                documentContentBuilder.withTitle(title)
                // otherNames is set only when present, so the builder keeps its own default
                // otherwise.
                val otherNames = toStringList(if (jsonObject.isNull("otherNames")) null else jsonObject.optJSONArray("otherNames"))
                if (otherNames != null) {
                    documentContentBuilder.withOtherNames(otherNames)
                }
            }
        }
        // EDL-only fields. Here placeOfBirth is a single string, while the ICAO branch reads a
        // list under placeOfBirthList.
        if (documentContentBuilder is EDLDocumentContentBuilder) {
            documentContentBuilder.withCountryOfBirth(if (jsonObject.isNull("countryOfBirth")) null else jsonObject.optString("countryOfBirth"))
            documentContentBuilder.withFullDateOfIssue(BinaryEncoderDecoder.readDate(jsonObject, "fullDateOfIssue"))
            documentContentBuilder.withFullDateOfExpiry(BinaryEncoderDecoder.readDate(jsonObject, "fullDateOfExpiry"))
            documentContentBuilder.withNameOfHolderAlt1(if (jsonObject.isNull("nameOfHolderAlt1")) null else jsonObject.optString("nameOfHolderAlt1"))
            documentContentBuilder.withNameOfHolderAlt2(if (jsonObject.isNull("nameOfHolderAlt2")) null else jsonObject.optString("nameOfHolderAlt2"))
            documentContentBuilder.withPlaceOfBirth(if (jsonObject.isNull("placeOfBirth")) null else jsonObject.optString("placeOfBirth"))
            documentContentBuilder.withPlaceOfBirthAlt(if (jsonObject.isNull("placeOfBirthAlt")) null else jsonObject.optString("placeOfBirthAlt"))
            documentContentBuilder.withSaiString(if (jsonObject.isNull("SAIString")) null else jsonObject.optString("SAIString"))
            documentContentBuilder.withSaiType(if (jsonObject.isNull("")) null else jsonObject.optString(""))

            // Entries that are not objects are skipped, and an entry whose dates make readDate
            // throw JSONException is dropped without failing the document. Other category fields
            // use optString, which yields an empty string when the key is missing.
            val categories = ArrayList<CategoryInfo>()
            val categoriesArray = jsonObject.optJSONArray("categories")
            if (categoriesArray != null) {
                for (i in 0 until categoriesArray.length()) {
                    val category = categoriesArray.optJSONObject(i) ?: continue
                    try {
                        categories.add(CategoryInfo(
                            category.optString("category"),
                            category.optString("dateOfIssuance"),
                            BinaryEncoderDecoder.readDate(category, "fullDateOfIssuance"),
                            category.optString("interpretedDateOfIssuance"),
                            category.optString("dateOfExpiry"),
                            BinaryEncoderDecoder.readDate(category, "fullDateOfExpiry"),
                            category.optString("interpretedDateOfExpiry"),
                        ))
                    } catch (e: JSONException) {
                    }
                }
            }
            // Categories are added in array order, after all of them have been parsed.
            for (category in categories) {
                documentContentBuilder.withCategory(category)
            }
            // Both branches end in build(), so this early return gives the same result as the
            // final return.
            return documentContentBuilder.build()
        }
        return documentContentBuilder.build()
    }

    // Each field passes its value and the names of its Source and SourceName keys to
    // parseConsolidatedValue. A field is contributed only when that call returns non-null.
    private fun buildConsolidatedIdentityData(consolidatedIdentityJsonData: JSONObject): ConsolidatedIdentityData {
        return ConsolidatedIdentityData().apply {
            parseConsolidatedValue(consolidatedIdentityJsonData, if (consolidatedIdentityJsonData.isNull("documentCode")) null else consolidatedIdentityJsonData.optString("documentCode"), "documentCodeSource", "documentCodeSourceName")?.let { contributeToDocumentCode(it) }
            parseConsolidatedValue(consolidatedIdentityJsonData, if (consolidatedIdentityJsonData.isNull("documentNumber")) null else consolidatedIdentityJsonData.optString("documentNumber"), "documentNumberSource", "documentNumberSourceName")?.let { contributeToDocumentNumber(it) }
            parseConsolidatedValue(consolidatedIdentityJsonData, if (consolidatedIdentityJsonData.isNull("dateOfExpiry")) null else consolidatedIdentityJsonData.optString("dateOfExpiry"), "dateOfExpirySource", "dateOfExpirySourceName")?.let { contributeToDateOfExpiry(it) }
            parseConsolidatedValue(consolidatedIdentityJsonData, if (consolidatedIdentityJsonData.isNull("issuingCountry")) null else consolidatedIdentityJsonData.optString("issuingCountry"), "issuingCountrySource", "issuingCountrySourceName")?.let { contributeToIssuingCountry(it) }
            parseConsolidatedValue(consolidatedIdentityJsonData, if (consolidatedIdentityJsonData.isNull("primaryIdentifier")) null else consolidatedIdentityJsonData.optString("primaryIdentifier"), "primaryIdentifierSource", "primaryIdentifierSourceName")?.let { contributeToPrimaryIdentifier(it) }
            parseConsolidatedValue(consolidatedIdentityJsonData, if (consolidatedIdentityJsonData.isNull("secondaryIdentifier")) null else consolidatedIdentityJsonData.optString("secondaryIdentifier"), "secondaryIdentifierSource", "secondaryIdentifierSourceName")?.let { contributeToSecondaryIdentifier(it) }
            parseConsolidatedValue(consolidatedIdentityJsonData, if (consolidatedIdentityJsonData.isNull("nameOfHolder")) null else consolidatedIdentityJsonData.optString("nameOfHolder"), "nameOfHolderSource", "nameOfHolderSourceName")?.let { contributeToNameOfHolder(it) }
            parseConsolidatedValue(consolidatedIdentityJsonData, if (consolidatedIdentityJsonData.isNull("personalNumber")) null else consolidatedIdentityJsonData.optString("personalNumber"), "personalNumberSource", "personalNumberSourceName")?.let { contributeToPersonalNumber(it) }
            parseConsolidatedValue(consolidatedIdentityJsonData, if (consolidatedIdentityJsonData.isNull("placeOfBirth")) null else consolidatedIdentityJsonData.optString("placeOfBirth"), "placeOfBirthSource", "placeOfBirthSourceName")?.let { contributeToPlaceOfBirth(it) }
            parseConsolidatedValue(consolidatedIdentityJsonData, if (consolidatedIdentityJsonData.isNull("dateOfBirth")) null else consolidatedIdentityJsonData.optString("dateOfBirth"), "dateOfBirthSource", "dateOfBirthSourceName")?.let { contributeToDateOfBirth(it) }
            // Enum fields go through parseEnum, so a missing, null or unknown name gives null
            // before parseConsolidatedValue sees it.
            parseConsolidatedValue(consolidatedIdentityJsonData, parseEnum(consolidatedIdentityJsonData, "gender") { ICAODocumentContent.Gender.valueOf(it) }, "genderSource", "genderSourceName")?.let { contributeToGender(it) }
            parseConsolidatedValue(consolidatedIdentityJsonData, if (consolidatedIdentityJsonData.isNull("nationality")) null else consolidatedIdentityJsonData.optString("nationality"), "nationalitySource", "nationalitySourceName")?.let { contributeToNationality(it) }
            parseConsolidatedValue(consolidatedIdentityJsonData, parseEnum(consolidatedIdentityJsonData, "chipVerification") { ConsolidatedIdentityData.Status.valueOf(it) }, "chipVerificationSource", "chipVerificationSourceName")?.let { contributeToChipVerification(it) }
            parseConsolidatedValue(consolidatedIdentityJsonData, parseEnum(consolidatedIdentityJsonData, "chipCloneDetection") { ConsolidatedIdentityData.OptionalStatus.valueOf(it) }, "chipCloneDetectionSource", "chipCloneDetectionSourceName")?.let { contributeToChipCloneDetection(it) }
            parseConsolidatedValue(consolidatedIdentityJsonData, parseEnum(consolidatedIdentityJsonData, "visualVerification") { ConsolidatedIdentityData.ApprovalStatus.valueOf(it) }, "visualVerificationSource", "visualVerificationSourceName")?.let { contributeToVisualVerification(it) }
            parseConsolidatedValue(consolidatedIdentityJsonData, parseEnum(consolidatedIdentityJsonData, "selfieVerificationStatus") { ConsolidatedIdentityData.MandatoryStatus.valueOf(it) }, "selfieVerificationStatusSource", "selfieVerificationStatusSourceName")?.let { contributeToSelfieVerificationStatus(it) }
            parseConsolidatedValue(consolidatedIdentityJsonData, if (consolidatedIdentityJsonData.isNull("selfieVerificationProfile")) null else consolidatedIdentityJsonData.optString("selfieVerificationProfile"), "selfieVerificationProfileSource", "selfieVerificationProfileSourceName")?.let { contributeToSelfieVerificationProfile(it) }
        }
    }

    // Returns null for a missing or JSON-null key and also for a name the given valueOf rejects.
    // For example, "gender": "Z" with no matching constant yields null. Only
    // IllegalArgumentException is caught.
    private fun <T> parseEnum(jsonObject: JSONObject, key: String, valueOf: (String) -> T): T? {
        return if (jsonObject.isNull(key)) null else try {
            valueOf(jsonObject.optString(key))
        } catch (_: IllegalArgumentException) {
            null
        }
    }

    // Returns null when the object is absent; otherwise each of the three fields is null when
    // missing.
    private fun buildApp(jsonObject: JSONObject?): App? {
        return if (jsonObject == null) null else App(
            if (jsonObject.isNull("appVersion")) null else jsonObject.optString("appVersion"),
            if (jsonObject.isNull("customerName")) null else jsonObject.optString("customerName"),
            if (jsonObject.isNull("packageName")) null else jsonObject.optString("packageName"),
        )
    }

    // Unknown chip type names are skipped one by one. chipTypes is assigned only when the array
    // exists, so a missing array keeps the Chip default, while an array with no valid names gives
    // an empty set.
    private fun buildChip(jsonObject: JSONObject?): Chip? {
        return if (jsonObject == null) null else Chip().apply {
            val chipTypesArray = jsonObject.optJSONArray("chipTypes")
            if (chipTypesArray != null) {
                // The sorted set keeps enum ordinal order and collapses duplicates; for example,
                // the same name listed twice is stored once.
                val chipTypes = TreeSet<ChipType>()
                for (i in 0 until chipTypesArray.length()) {
                    try {
                        // optString never returns null here; a missing or JSON-null entry gives a
                        // string that valueOf rejects, and the catch below skips it.
                        val type = chipTypesArray.optString(i)
                        if (type != null) {
                            chipTypes.add(ChipType.valueOf(type))
                        }
                    } catch (_: IllegalArgumentException) {
                    }
                }
                this.chipTypes = (chipTypes)
            }
            this.chipRead = (jsonObject.optBoolean("chipRead"))
        }
    }

    // Missing numeric and boolean fields become 0 and false through optInt and optBoolean, while
    // missing strings become null.
    private fun buildDeviceInfo(jsonObject: JSONObject?): DeviceInfo? {
        return if (jsonObject == null) null else DeviceInfo().apply {
            this.brand = (if (jsonObject.isNull("brand")) null else jsonObject.optString("brand"))
            this.extendedLengthApduSupported = (jsonObject.optBoolean("extendedLengthApduSupported"))
            this.manufacturer = (if (jsonObject.isNull("manufacturer")) null else jsonObject.optString("manufacturer"))
            this.maxTransceiveLength = (jsonObject.optInt("maxTransceiveLength"))
            this.model = (if (jsonObject.isNull("model")) null else jsonObject.optString("model"))
            this.osVersion = (if (jsonObject.isNull("OSVersion")) null else jsonObject.optString("OSVersion"))
            this.platform = (if (jsonObject.isNull("platform")) null else jsonObject.optString("platform"))
        }
    }

    // Returns null when lib is absent. mrtdConfiguration stays null when its object is missing.
    private fun buildLib(jsonObject: JSONObject?): Lib? {
        return if (jsonObject == null) null else Lib().apply {
            this.coreVersion = (if (jsonObject.isNull("coreVersion")) null else jsonObject.optString("coreVersion"))
            this.mobileCountryCode = (if (jsonObject.isNull("mobileCountryCode")) null else jsonObject.optString("mobileCountryCode"))
            this.ocrVersion = (if (jsonObject.isNull("ocrVersion")) null else jsonObject.optString("ocrVersion"))
            this.nfcVersion = (if (jsonObject.isNull("nfcVersion")) null else jsonObject.optString("nfcVersion"))
            this.mrtdConfiguration = (
                jsonObject.optJSONObject("mrtdConfiguration")?.let {
                    MRTDConfiguration().apply {
                        val allowedFidsArray = it.optJSONArray("allowedFids")
                        if (allowedFidsArray != null) {
                            val allowedFidsList = ArrayList<Short>()
                            for (i in 0 until allowedFidsArray.length()) {
                                // Each id is narrowed to 16 bits. Values up to 32767 keep their
                                // value, but 40000 becomes 40000 − 65536 = −25536.
                                allowedFidsList.add(allowedFidsArray.optInt(i).toShort())
                            }
                            this.allowedFIDs = (allowedFidsList)
                        }
                        this.aaEnabled = (jsonObject.optBoolean("AAEnabled"))
                        this.bacByDefaultEnabled = (jsonObject.optBoolean("BACByDefaultEnabled"))
                        this.clientServerBaseUrl = (if (jsonObject.isNull("clientServerBaseURL")) null else jsonObject.optString("clientServerBaseURL"))
                        this.clientServerHttpRetries = (jsonObject.optInt("clientServerHttpRetries"))
                        this.clientServerHttpWaitPeriod = (jsonObject.optInt("clientServerHttpWaitPeriod"))
                        this.cscaKeyStoreTypeName = (if (jsonObject.isNull("CSCAKeyStoreTypeName")) null else jsonObject.optString("CSCAKeyStoreTypeName"))
                        this.debugModeEnabled = (jsonObject.optBoolean("debugModeEnabled"))
                        this.extendedLengthAPDUEnabled = (jsonObject.optBoolean("extendedLengthAPDUEnabled"))
                        this.dscsEnabled = (jsonObject.optBoolean("DSCSEnabled"))
                        this.eaccaEnabled = (jsonObject.optBoolean(""))
                        try {
                            // An unknown documentType name is ignored, leaving the default value
                            // in place.
                            val type = if (jsonObject.isNull("documentType")) null else jsonObject.optString("documentType")
                            if (type != null) {
                                this.documentType = (DocumentType.valueOf(type))
                            }
                        } catch (_: IllegalArgumentException) {
                        }
                        this.extendedLengthMaxBufferBlockSize = (jsonObject.optInt("extendedLengthMaxBufferBlockSize"))
                        this.nfcReaderModePresenceCheckDelay = (jsonObject.optInt("NFCReaderModePresenceCheckDelay"))
                        this.paceEnabled = (jsonObject.optBoolean("PACEEnabled"))
                        this.nfcMinimalIsoDepTimeout = (jsonObject.optInt("NFCMinimalIsoDepTimeout"))
                    }
                }
            )
        }
    }

    // Sends this session to the server as one batch, asynchronously. Success delivers either null
    // or a new committed ClientServerReadIDSession to completionHandler; failures go to
    // errorHandler. Only one commit may be in flight or finished.
    override fun commit(completionHandler: CompletionHandler, errorHandler: ErrorHandler) {
        // Both SENDING and COMMITTED are rejected by throwing to the caller, not by using
        // errorHandler.
        if (getCommitStatus() != Committable.CommitStatus.UNCOMMITTED) {
            throw IllegalStateException("Session has already been committed!")
        }
        commitStatus = Committable.CommitStatus.SENDING
        try {
            val batch = MultipartContent()
            // Always the first batch part, because the success handler reads the session from the
            // first response part.
            val newSessionRequest = BatchPart("POST", NEW_SESSION_ACTION_PATH, SessionRequestBody(this))
            batch.parts.add(newSessionRequest)

            // VIZ images are added only when uploading is enabled and the session has them. Each
            // image becomes a PUT part after the newSession part, under its own front, back or
            // custom path.
            if (clientConfiguration.uploadVizImages) {
                val vizImages = this.vizImages
                if (vizImages != null) {
                    addVizImage(batch, vizImages.getFrontVizImage(), "Sessions('%sessionId%')/vizImages/vizFront/image/image")
                    addVizImage(batch, vizImages.getBackVizImage(), "Sessions('%sessionId%')/vizImages/vizBack/image/image")
                    addVizImage(batch, vizImages.getCustomVizImage(), "Sessions('%sessionId%')/vizImages/vizCustom/image/image")
                }
            }
            val provider: Provider = SecurityProviders.provider
            val certificate = clientConfiguration.certificate
            // With a client certificate the whole batch is wrapped in EncryptedRequestBody;
            // without one, it is sent as plain multipart content.
            val request: ConnectorRequest = this.createRequest(
                ODATA_BATCH_PATH,
                if (certificate != null) EncryptedRequestBody(batch, certificate) else batch,
            )
            // The commit event is sent before the request runs, so it is recorded whether or not
            // the commit later succeeds.
            AnalyticsManager.sendEvent(SessionCommittedSdkEvent::class, sessionId, CommitEventData.DEFAULT)
            val task = RequestTask(RequestCall(request))
            ConnectorRequest.EXECUTOR.execute(task)
            task.setHandlers(
                SuccessHandler<ResponsePart> { response ->
                    this.commitStatus = Committable.CommitStatus.COMMITTED
                    // commitStatus is already COMMITTED here, even when a branch below reports an
                    // error, so a later commit call throws. Only the ErrorHandler path restores
                    // UNCOMMITTED.
                    if (response is MultipartResponse) {
                        val parts = response.parts
                        if (!parts.isEmpty()) {
                            val part = parts.get(0)
                            if (part is HttpResponsePart) {
                                val responseBody = part.body
                                // A 201 with no body completes with null instead of a session.
                                if (responseBody == null && part.statusCode == 201) {
                                    // Created without a body: there is no session to return
                                    completionHandler.requestSucceeded(null)
                                    return@SuccessHandler
                                }
                                if (responseBody is JsonResponsePart) {
                                    // JSONException and IllegalArgumentException from the private
                                    // constructor go to errorHandler. Other exceptions, such as
                                    // the IllegalStateException for a missing sessionId, are not
                                    // caught here.
                                    try {
                                        completionHandler.requestSucceeded(
                                            ClientServerReadIDSession(
                                                this.connectorConfiguration,
                                                this.clientConfiguration,
                                                this.jwtToken,
                                                responseBody.json,
                                            ),
                                        )
                                        return@SuccessHandler
                                    } catch (ex: JSONException) {
                                        errorHandler.onError(ex)
                                        return@SuccessHandler
                                    } catch (ex: IllegalArgumentException) {
                                        errorHandler.onError(ex)
                                        return@SuccessHandler
                                    }
                                }
                                // Any other body, whatever the status, is reported as an
                                // HttpException carrying the part's status code and message.
                                errorHandler.onError(HttpException(part.statusCode, part.statusMessage))
                                return@SuccessHandler
                            }
                            errorHandler.onError(IllegalArgumentException("Unexpected content in multipart response, expected wrapped HTTP response"))
                            return@SuccessHandler
                        }
                        errorHandler.onError(IllegalArgumentException("MultipartMimeResponsePart does not contain any MIME parts"))
                        return@SuccessHandler
                    }
                    errorHandler.onError(IllegalArgumentException("Response is not a MultipartMimeResponsePart"))
                },
                ErrorHandler { throwable ->
                    this.commitStatus = Committable.CommitStatus.UNCOMMITTED
                    // The status is reset before forwarding, so the caller may retry commit from
                    // its error handler.
                    errorHandler.onError(throwable)
                }, true,
            )
        } catch (e: IOException) {
            // An IOException while building the batch or request also restores UNCOMMITTED, so
            // commit can be called again.
            commitStatus = Committable.CommitStatus.UNCOMMITTED
            errorHandler.onError(e)
        }
    }

    @Throws(IOException::class)
    private fun addVizImage(batch: MultipartContent, vizImage: VIZImage?, partContentId: String) {
        if (vizImage != null) {
            val image = vizImage.getImage()
            if (image != null) {
                val imageData = image.imageData
                if (imageData != null) {
                    // The placeholder becomes the real id; for session id "abc", the front path is
                    // Sessions('abc')/vizImages/vizFront/image/image.
                    batch.parts.add(BatchPart("PUT", (partContentId.replace("%sessionId%", this.sessionId)), StreamContent(imageData)))
                }
            }
        }
    }

    override fun getCommitStatus(): Committable.CommitStatus {
        return commitStatus
    }

    /**
     * Tries to read the device's NFC location. This operation must be performed before the session has been
     * committed. The result is provided via a SuccessHandler as an integer.
     *
     * Any exceptions or errors encountered will be returned to the `errorHandler`.
     *
     * @param successHandler
     * the handler to invoke when a result is ready.
     * @param errorHandler
     * the handler to invoke when an error occurs.
     */
    override fun getDeviceNFCLocation(publicKeyHash: String, nfcKeyValues: String, successHandler: SuccessHandler<Int?>, errorHandler: ErrorHandler) {
        // The JWT check comes first, so a missing token is reported even for a committed session.
        val jwt = jwtToken
        if (jwt == null) {
            errorHandler.onError(NullPointerException("'jwtToken' has not been initialized properly."))
            return
        }
        // getConnectorApi runs before the commit check, so the client may be created even when the
        // call is then rejected.
        val service: ConnectorApi = getConnectorApi()
        val query = NfcLocationQuery(publicKeyHash, nfcKeyValues)

        if (getCommitStatus() != Committable.CommitStatus.UNCOMMITTED) {
            errorHandler.onError(IllegalStateException("Unable to get metadata for committed session"))
            return
        }
        try {
            // Sent as text/plain and never encrypted, unlike the EDL and ICAO information
            // requests.
            val request = service.createRequest("metadata/device/nfclocation", "text/plain", WrappedContent(query))
            request.connection.addRequestProperty("X-Galtatia-Session-Authorization", ConnectorRequest.authorizationHeader(jwt))
            // Taken just before the task is submitted and handed to the result handler together
            // with the service and this session.
            val startTime = System.currentTimeMillis()
            val task = RequestTask(RequestCall(request))
            ConnectorRequest.EXECUTOR.execute(task)
            task.setHandlers(
                NfcLocationResultHandler(service, this, startTime, successHandler, errorHandler),
                NfcLocationErrorHandler(service, this, successHandler, errorHandler), true,
            )
        } catch (e: Exception) {
            errorHandler.onError(e)
        }
    }

    /**
     * Requests the EDL document information. This operation must be performed before the session has been
     * committed. The result is provided via a SuccessHandler as a byte array.
     *
     * Any exceptions or errors encountered will be returned to the `errorHandler`.
     *
     * @param successHandler
     * the handler to invoke when a result is ready.
     * @param errorHandler
     * the handler to invoke when an error occurs.
     */
    override fun getEDLDocumentInfo(publicKeyHash: String?, nfcKeyValues: String?, metadataPath: String?, successHandler: SuccessHandler<ByteArray>, errorHandler: ErrorHandler) {
        // Follows the same order of checks as getDeviceNFCLocation: the token first, then client
        // creation, then the commit status.
        val jwt = jwtToken
        if (jwt == null) {
            errorHandler.onError(NullPointerException("'jwtToken' has not been initialized properly."))
            return
        }
        val service: ConnectorApi = getConnectorApi()
        val query = EdlInfoQuery(publicKeyHash, nfcKeyValues, metadataPath)

        if (getCommitStatus() != Committable.CommitStatus.UNCOMMITTED) {
            errorHandler.onError(IllegalStateException("Unable to get metadata for committed session"))
            return
        }
        try {
            var content: RequestContent = WrappedContent(query)
            val certificate = service.rootCertificate
            // The body is encrypted only when the connector client has a root certificate, and is
            // sent in plain form otherwise.
            if (certificate != null) {
                val provider: Provider = SecurityProviders.provider
                content = EncryptedRequestBody(content, certificate)
            }

            val request = service.createRequest("metadata/document/edl/information", "application/octet-stream", content).apply {
                // Short limits of 500 ms to connect and 1500 ms to read bound how long the caller
                // waits before the error handler is invoked.
                connection.connectTimeout = 500
                connection.readTimeout = 1500
                connection.addRequestProperty("X-Galtatia-Session-Authorization", ConnectorRequest.authorizationHeader(jwt))
            }

            val startTime = System.currentTimeMillis()
            val task = RequestTask(RequestCall(request))
            ConnectorRequest.EXECUTOR.execute(task)
            task.setHandlers(
                EdlInfoResultHandler(service, this, startTime, successHandler, errorHandler),
                EdlInfoErrorHandler(service, this, errorHandler), true,
            )
        } catch (e: Exception) {
            errorHandler.onError(e)
        }
    }

    /**
     * Requests the ICAO document information. This operation must be performed before the session has been
     * committed. The result is provided via a SuccessHandler as a byte array.
     *
     * Any exceptions or errors encountered will be returned to the `errorHandler`.
     *
     * @param successHandler
     * the handler to invoke when a result is ready.
     * @param errorHandler
     * the handler to invoke when an error occurs.
     */
    override fun getICAODocumentInfo(publicKeyHash: String?, nfcKeyValues: String?, srlPath: String?, metadataPath: String?, successHandler: SuccessHandler<ByteArray>, errorHandler: ErrorHandler) {
        // Same flow as getEDLDocumentInfo, with srlPath added to the query and the ICAO
        // information endpoint instead of the EDL one.
        val jwt = jwtToken
        if (jwt == null) {
            errorHandler.onError(NullPointerException("'jwtToken' has not been initialized properly."))
            return
        }
        val service: ConnectorApi = getConnectorApi()
        val query = IcaoInfoQuery(publicKeyHash, nfcKeyValues, srlPath, metadataPath)

        if (getCommitStatus() != Committable.CommitStatus.UNCOMMITTED) {
            errorHandler.onError(IllegalStateException("Unable to get metadata for committed session"))
            return
        }
        try {
            var content: RequestContent = WrappedContent(query)
            val certificate = service.rootCertificate
            if (certificate != null) {
                val provider: Provider = SecurityProviders.provider
                content = EncryptedRequestBody(content, certificate)
            }

            // Uses the same short connect and read timeouts and the same session header as the EDL
            // request.
            val request = service.createRequest("metadata/document/icao/information", "application/octet-stream", content).apply {
                connection.connectTimeout = 500
                connection.readTimeout = 1500
                connection.addRequestProperty("X-Galtatia-Session-Authorization", ConnectorRequest.authorizationHeader(jwt))
            }

            val startTime = System.currentTimeMillis()
            val task = RequestTask(RequestCall(request))
            ConnectorRequest.EXECUTOR.execute(task)
            task.setHandlers(
                IcaoInfoResultHandler(service, this, startTime, successHandler, errorHandler),
                IcaoInfoErrorHandler(service, this, errorHandler), true,
            )
        } catch (e: Exception) {
            errorHandler.onError(e)
        }
    }

    // Fire-and-forget. Nothing is sent unless analytics are enabled and a JWT exists, and no
    // handlers are attached to the task, so the outcome is never reported.
    override fun sendAnalytics(logMessage: LogMessage) {
        val clientConfiguration = this.clientConfiguration
        val jwt = this.jwtToken
        if (clientConfiguration.analyticsEnabled && jwt != null) {
            var message = logMessage
            // Cleaning is needed only when at least one exclusion flag is set; otherwise the
            // caller's message is sent as given.
            if (clientConfiguration.excludeVizAndDataGroupsData || clientConfiguration.excludeProcessingBsn) {
                // Work on a deep copy so the caller's message is not altered by the cleaning below
                val gson = Gson()
                val source: LogMessage? = message
                // Serializing with the runtime class includes every field of the actual message
                // object in the JSON.
                val json: String? = if (source == null) {
                    gson.toJson(JsonNull.INSTANCE)
                } else {
                    gson.toJson(source, source.javaClass)
                }
                // The JSON is read back as LogMessage, so the copy has that declared type and is a
                // separate object from the caller's message.
                val copy = if (json == null) null else gson.fromJson(StringReader(json), TypeToken.get(LogMessage::class.java))
                message = copy as LogMessage
                // Both cleaners run on the copy; when both flags are set, both removals are
                // applied.
                if (this.clientConfiguration.excludeVizAndDataGroupsData) LogMessageCleaner.removeVizAndDataGroupsData(message)
                if (this.clientConfiguration.excludeProcessingBsn) LogMessageCleaner.removeBsnDataGroupHashes(message)
            }
            val service: ConnectorApi = getConnectorApi()
            // Exceptions while building or submitting the request are swallowed, so analytics
            // failures never reach the caller.
            try {
                val request = service.createRequest("analytics/events", "application/json", LogMessageContent(message))
                request.connection.addRequestProperty("X-Galtatia-Session-Authorization", ConnectorRequest.authorizationHeader(jwt))
                val task = RequestTask(RequestCall(request))
                ConnectorRequest.EXECUTOR.execute(task)
            } catch (ignored: java.lang.Exception) {
            }
        }
    }
}
