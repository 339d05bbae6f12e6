/*
 * Builds two parallel records of one document-reading run: a LogMessage tree of analytics log
 * objects, and a ReadIDSession model. Many methods write the same fact into both. Callers hand in
 * raw events and data: NFC timings and status codes, tag technologies, chip data groups, camera
 * captures, configuration and API calls. Each method reaches its target sub-object through a
 * get-or-create helper, converts or projects the input, and stores it, replacing earlier values
 * unless it appends to a list. The session is created on first need by ensureReadIDSession, and
 * assigning a session copies its session ID into the message identifier when that ID parses as a
 * UUID. Most log methods wrap their work in a try block and pass any exception to log(Level,
 * String?, Throwable?), which writes to the java.util.logging logger, appends a record to the
 * message and, when a session is already set, adds an item to the session.
 */
package unnamed

import java.math.BigInteger
import java.security.cert.X509Certificate
import java.util.Calendar
import java.util.Random
import java.util.UUID
import java.util.logging.Level
import java.util.logging.Logger

import javax.security.auth.x500.X500Principal

import kotlin.math.max

import nl.galtatia.logging.APICallSelector
import nl.galtatia.logging.ImageType
import nl.galtatia.logging.NFCReaderPhase
import nl.galtatia.logging.data.LogMessage
import nl.galtatia.logging.data.MRZOCR
import nl.galtatia.logging.data.NFC
import nl.galtatia.logging.data.NFCDeviceOrientation
import nl.galtatia.logging.data.NFCDeviceOrientation.PresentedOrientation
import nl.galtatia.logging.data.Orientation
import nl.galtatia.logging.data.VIZCaptureTrace
import nl.galtatia.mrtd.model.API
import nl.galtatia.mrtd.model.AccessControlLimitation
import nl.galtatia.mrtd.model.AccessControlPreference
import nl.galtatia.mrtd.model.AccessControlStatus
import nl.galtatia.mrtd.model.App
import nl.galtatia.mrtd.model.Chip
import nl.galtatia.mrtd.model.ChipType
import nl.galtatia.mrtd.model.DeviceInfo
import nl.galtatia.mrtd.model.DocumentMetadata
import nl.galtatia.mrtd.model.ExceptionLogItem
import nl.galtatia.mrtd.model.ExtendedLengthAPDUPreference
import nl.galtatia.mrtd.model.Lib
import nl.galtatia.mrtd.model.MRTDConfiguration
import nl.galtatia.mrtd.model.MRTDConfigurationPreferences
import nl.galtatia.mrtd.model.NFCAttempt
import nl.galtatia.mrtd.model.NFCChipSupport
import nl.galtatia.mrtd.model.NFCCommunicationStatusCodeCount
import nl.galtatia.mrtd.model.NFCPerformanceMetric
import nl.galtatia.mrtd.model.NFCReadLocation
import nl.galtatia.mrtd.model.ReadIDSession
import nl.galtatia.mrtd.model.VIZ
import nl.galtatia.mrtd.model.VIZCapture
import nl.galtatia.mrtd.model.VIZImage
import nl.galtatia.mrtd.model.VIZImages
import nl.galtatia.mrtd.model.VIZOCRSession
import nl.galtatia.mrtd.model.VerificationStatus
import nl.galtatia.mrtd.model.api.APICall
import nl.galtatia.mrtd.model.api.Metadata

import net.sf.scuba.data.Gender
import org.jmrtd.lds.LDSFile
import org.jmrtd.lds.SODFile
import org.jmrtd.lds.icao.COMFile
import org.jmrtd.lds.icao.DG11File
import org.jmrtd.lds.icao.DG12File as Dg12File
import org.jmrtd.lds.icao.DG14File
import org.jmrtd.lds.icao.DG15File
import org.jmrtd.lds.icao.DG1File
import org.jmrtd.lds.icao.DG2File
import org.jmrtd.lds.icao.DG7File
import org.jmrtd.lds.icao.MRZInfo

/**
 * Holds the message being filled and an optional session. The helper and projector objects turn
 * library data (JMRTD data groups, VIZ captures, verification results, API calls) into log
 * objects. logMessage is a var and can be swapped; the get-or-create helpers read it afresh on
 * each call, so they always work on the message that is current at that moment.
 */
open class BaseLogger(
    var logMessage: LogMessage,
    readIDSession: ReadIDSession?,
    private val projectionSupport: LogHelper,
    private val miscProjector: LoggingDataConverter,
    private val icaoDataGroupsProjector: IcaoDataGroupsProjector,
    private val edlDataGroupsProjector: EdlDataGroupsProjector,
    private val accessControlProjector: AccessControlProjector,
    private val verificationProjector: VerificationProjector,
    private val vizProjector: VizProjector
) {

    /**
     * Fixed at INFO. Whether log(Level, ...) records anything is decided by the logger below
     * through isLoggable, not by this field.
     */
    internal val logLevel: Level = Level.INFO

    /**
     * A java.util.logging logger named after this class; setLogger replaces it. Its level gates
     * log(Level, String?, Throwable?). If it is set to Level.OFF, caught exceptions leave no
     * record in the message or in the session either.
     */
    private var logger: Logger = Logger.getLogger(BaseLogger::class.java.name)

    /**
     * Assigning a session also tries to adopt its session ID as the message identifier. Assigning
     * null only clears the field and leaves the identifier as it was.
     */
    var readIDSession: ReadIDSession? = null
        set(value) {
            field = value

            if (value == null) {
                return
            }

            val sessionId = value.sessionId

            if (sessionId == null) {
                return
            }

            // UUID.fromString throws IllegalArgumentException, a RuntimeException, on text that is
            // not a UUID. The catch keeps the previous identifier, so a session ID such as "abc"
            // is simply not copied.
            try {
                logMessage.identifier = UUID.fromString(sessionId)
            } catch (ignored: RuntimeException) {
            }
        }

    /**
     * This block runs after the property initializer above has set the field to null, so the
     * setter sees the constructor's session and copies its ID. If this block sat above the
     * property declaration, the initializer would run afterwards and wipe the session again.
     */
    init {
        this.readIDSession = readIDSession
    }

    /**
     * Message only. There is no session until a method that needs the model calls
     * ensureReadIDSession.
     */
    constructor(logMessage: LogMessage) : this(logMessage, null)

    /**
     * Uses the shared default instances of every helper and projector, so callers only supply the
     * message and the session.
     */
    constructor(
        logMessage: LogMessage,
        readIDSession: ReadIDSession?
    ) : this(
        logMessage,
        readIDSession,
        LogHelper.instance,
        LoggingDataConverter.instance,
        IcaoDataGroupsProjector.instance,
        EdlDataGroupsProjector.instance,
        AccessControlProjector.getDefault(),
        VerificationProjector.instance(),
        VizProjector.instance
    )

    /**
     * Get-or-create for the message's NFC section. Later calls return the same object, so every
     * NFC method in this class adds to one section instead of starting a new one.
     */
    fun ensureNfc(): NFC {
        val nfc = logMessage.nfc

        if (nfc != null) {
            return nfc
        }

        val result = NFC()
        logMessage.nfc = result
        return result
    }

    /**
     * Builds on ensureNfc, so asking for the orientation record also creates the NFC section when
     * it is missing. After the first call, the same orientation object is returned.
     */
    fun ensureNfcDeviceOrientation(): NFCDeviceOrientation {
        val nfc = ensureNfc()
        val nfcDeviceOrientation = nfc.deviceOrientation

        if (nfcDeviceOrientation != null) {
            return nfcDeviceOrientation
        }

        val result = NFCDeviceOrientation()
        nfc.deviceOrientation = result
        return result
    }

    /**
     * The session-model counterpart of ensureNfc. It goes through ensureReadIDSession, so it
     * creates and assigns an empty session first if none is set.
     */
    fun ensureNfcModel(): nl.galtatia.mrtd.model.NFC {
        val readIDSession = ensureReadIDSession()
        val nfc = readIDSession.nfc

        if (nfc != null) {
            return nfc
        }

        val result = nl.galtatia.mrtd.model.NFC()
        readIDSession.nfc = result
        return result
    }

    /**
     * Creates an empty session when none is set and stores it through the property setter, so its
     * session ID, if any, is tried as the identifier. From then on, log(Level, ...) also copies
     * exception items into this session.
     */
    fun ensureReadIDSession(): ReadIDSession {
        var session = this.readIDSession

        if (session != null) {
            return session
        }

        session = ReadIDSession()
        this.readIDSession = session
        return session
    }

    /**
     * Two levels of get-or-create: the message's API section, then its metadata. Each level is
     * attached as soon as it is made, so a later call finds both.
     */
    internal fun getInitAPIMetadata(): MetadataLog {
        var api = logMessage.api

        if (api == null) {
            api = ApiLog()
            logMessage.api = api
        }

        var metadata = api.metadata

        if (metadata == null) {
            metadata = MetadataLog()
            api.metadata = metadata
        }

        return metadata
    }

    /**
     * Model side of getInitAPIMetadata. It is reached through getInitAPIModel, and so through
     * ensureReadIDSession, which may create the session.
     */
    internal fun getInitAPIMetadataModel(): Metadata {
        val api = getInitAPIModel()
        var metadata = api.metadata

        if (metadata == null) {
            metadata = Metadata()
            api.metadata = metadata
        }

        return metadata
    }

    /**
     * Returns the session's API model, creating and attaching it on first use.
     */
    internal fun getInitAPIModel(): API {
        val readIDSession = ensureReadIDSession()
        var result = readIDSession.api

        if (result == null) {
            result = API()
            readIDSession.api = result
        }

        return result
    }

    /**
     * The back slot of the message's VIZ section. The shared VizLog is created when missing, and
     * only the back capture is then filled in; front and custom are left as they are.
     */
    internal fun getInitBackVizCapture(): VizCaptureLog {
        var viz = logMessage.viz

        if (viz == null) {
            viz = VizLog()
            logMessage.viz = viz
        }

        var capture = viz.back

        if (capture == null) {
            capture = VizCaptureLog()
            viz.back = capture
        }

        return capture
    }

    /**
     * Model side of the back capture. getInitVizModel supplies the session's VIZ, creating the
     * session if needed.
     */
    internal fun getInitBackVizCaptureModel(): VIZCapture {
        val viz = getInitVizModel()
        var capture = viz.back

        if (capture == null) {
            capture = VIZCapture()
            viz.back = capture
        }

        return capture
    }

    /**
     * Custom-capture slot of the message's VIZ section, created on first use like front and back.
     */
    internal fun getInitCustomVizCapture(): VizCaptureLog {
        var viz = logMessage.viz

        if (viz == null) {
            viz = VizLog()
            logMessage.viz = viz
        }

        var capture = viz.custom

        if (capture == null) {
            capture = VizCaptureLog()
            viz.custom = capture
        }

        return capture
    }

    /**
     * Model side of the custom capture, on the session's VIZ.
     */
    internal fun getInitCustomVizCaptureModel(): VIZCapture {
        val viz = getInitVizModel()
        var capture = viz.custom

        if (capture == null) {
            capture = VIZCapture()
            viz.custom = capture
        }

        return capture
    }

    /**
     * The DG1 log sits under the message's document section, which getInitDocument creates first.
     */
    internal fun getInitDg1(): Dg1Log {
        val document = getInitDocument()
        var dg1 = document.dg1

        if (dg1 == null) {
            dg1 = Dg1Log()
            document.dg1 = dg1
        }

        return dg1
    }

    /**
     * Document section of the message. The data-group log methods all attach their results here.
     */
    internal fun getInitDocument(): DocumentLog {
        var document = logMessage.document

        if (document == null) {
            document = DocumentLog()
            logMessage.document = document
        }

        return document
    }

    /**
     * Document metadata sits directly on the message, not under the document section, so it exists
     * independently of any data group.
     */
    internal fun getInitDocumentMetadata(): DocumentMetadataLog {
        var result = logMessage.documentMetadata

        if (result == null) {
            result = DocumentMetadataLog()
            logMessage.documentMetadata = result
        }

        return result
    }

    /**
     * Front slot of the message's VIZ section. It shares one VizLog with the back and custom
     * slots.
     */
    internal fun getInitFrontVizCapture(): VizCaptureLog {
        var viz = logMessage.viz

        if (viz == null) {
            viz = VizLog()
            logMessage.viz = viz
        }

        var capture = viz.front

        if (capture == null) {
            capture = VizCaptureLog()
            viz.front = capture
        }

        return capture
    }

    /**
     * Model side of the front capture.
     */
    internal fun getInitFrontVizCaptureModel(): VIZCapture {
        val viz = getInitVizModel()
        var capture = viz.front

        if (capture == null) {
            capture = VIZCapture()
            viz.front = capture
        }

        return capture
    }

    /**
     * The message's lib section. Versions, configuration, preferences and the mobile country code
     * are all written under it.
     */
    internal fun getInitLib(): LibLog {
        var result = logMessage.lib

        if (result == null) {
            result = LibLog()
            logMessage.lib = result
        }

        return result
    }

    /**
     * The session's Lib model, created on first use and reached through ensureReadIDSession.
     */
    internal fun getInitLibModel(): Lib {
        val readIDSession = ensureReadIDSession()
        var result = readIDSession.lib

        if (result == null) {
            result = Lib()
            readIDSession.lib = result
        }

        return result
    }

    /**
     * Preferences hang off the lib section, so the first preference logged also creates the lib
     * entry if it is missing.
     */
    internal fun getInitMRTDConfigurationPreferences(): MrtdConfigurationLog {
        val lib = getInitLib()
        var result = lib.mrtdConfigurationPreferences

        if (result == null) {
            result = MrtdConfigurationLog()
            lib.mrtdConfigurationPreferences = result
        }

        return result
    }

    /**
     * Model preferences under the session's Lib; the first call may create the session, the Lib
     * and the preferences object.
     */
    internal fun getInitMRTDConfigurationPreferencesModel(): MRTDConfigurationPreferences {
        val lib = getInitLibModel()
        var result = lib.mrtdConfigurationPreferences

        if (result == null) {
            result = MRTDConfigurationPreferences()
            lib.mrtdConfigurationPreferences = result
        }

        return result
    }

    /**
     * Holds the per-phase status-code lists of the message. logNFCCommunicationStatusCode reads
     * those lists without null checks, through this object.
     */
    internal fun getInitNFCCommunicationStatusCodeCounts(): StatusCodeCountsLog {
        val nfc = ensureNfc()
        var result = nfc.nfcCommunicationStatusCodeCounts

        if (result == null) {
            result = StatusCodeCountsLog()
            nfc.nfcCommunicationStatusCodeCounts = result
        }

        return result
    }

    /**
     * Picks the front, back or custom getter. All three share one VizLog on the message.
     */
    internal fun getInitVizCapture(imageType: ImageType): VizCaptureLog {
        return when (imageType) {
            ImageType.FRONT -> getInitFrontVizCapture()
            ImageType.BACK -> getInitBackVizCapture()
            ImageType.CUSTOM -> getInitCustomVizCapture()
        }
    }

    /**
     * A fresh VIZImages starts with all three image slots null. logVIZCapture then fills one slot
     * per call, according to the image type.
     */
    internal fun getInitVizImages(): VIZImages {
        val readIDSession = ensureReadIDSession()
        var vizImages = readIDSession.vizImages

        if (vizImages == null) {
            vizImages = VIZImages(null, null, null)
            readIDSession.vizImages = vizImages
        }

        return vizImages
    }

    /**
     * The session's VIZ model. logVIZCapture stores the front, back and custom captures on it.
     */
    internal fun getInitVizModel(): VIZ {
        val readIDSession = ensureReadIDSession()
        var viz = readIDSession.viz

        if (viz == null) {
            viz = VIZ()
            readIDSession.viz = viz
        }

        return viz
    }

    /**
     * Delegates to the current logger, so setLogger changes the answer for every later log call.
     */
    internal fun isLoggable(level: Level): Boolean {
        return logger.isLoggable(level)
    }

    /**
     * Records an exception item that is already built. A converted copy goes to the message list,
     * which is created on first use. The item itself goes to the session's exceptions only when a
     * session exists; this path never creates one.
     */
    internal fun log(loggingExceptionLogItem: ExceptionLogItem) {
        try {
            var exceptionLogItems = logMessage.exceptionLogItems

            if (exceptionLogItems == null) {
                exceptionLogItems = ArrayList()
                logMessage.exceptionLogItems = exceptionLogItems
            }

            val logItem = with(LogHelper) { loggingExceptionLogItem.toExceptionLogRecord() }
            exceptionLogItems.add(logItem)
            readIDSession?.exceptions?.add(loggingExceptionLogItem)
        } catch (e: Exception) {
            // Failures here go only to the logger, not back through log(Level, ...), so a broken
            // conversion cannot loop.
            logger.log(Level.SEVERE, "Exception in log(ModelExceptionLogItem)", e)
        }
    }

    /**
     * Writes the app identity to the session model first and then builds the message's App. If
     * anything throws after the model write, the session keeps the new App while the message keeps
     * its previous one.
     */
    internal fun logApp(
        packageName: String?,
        appVersion: String?,
        customerName: String?,
        vizStartupCount: Int
    ) {
        // Stays NOT_FOUND unless the interop probe below succeeds and also finds a framework
        // class.
        var multiplatformWrapper = "NOT_FOUND"

        try {
            ensureReadIDSession().app = App(appVersion, customerName, packageName)

            val message = logMessage
            val app = nl.galtatia.logging.data.App()
            app.packageName = packageName
            app.appVersion = appVersion
            app.customerName = customerName
            app.vizStartupCount = vizStartupCount

            // The hosting framework is detected by the presence of its classes
            val multiplatformFramework = try {
                // Class.forName throws ClassNotFoundException when the class is not on the
                // classpath. Flutter is tried first, so an app carrying both frameworks' classes
                // reports FLUTTER.
                Class.forName("io.flutter.embedding.engine.plugins.FlutterPlugin")
                "FLUTTER"
            } catch (e: ClassNotFoundException) {
                try {
                    Class.forName("com.facebook.react.ReactApplication")
                    "REACT_NATIVE"
                } catch (e1: ClassNotFoundException) {
                    "NOT_FOUND"
                }
            }
            app.multiplatformFramework = multiplatformFramework

            // A wrapper is only reported when the interop adapter is present too
            try {
                Class.forName("com.pelmelin.interop.ReadIDInteropAdapterKt")
                // With the adapter present, Flutter again wins over React Native. If neither
                // framework class is found, the React lookup throws to the outer catch, no
                // assignment happens and the wrapper stays NOT_FOUND.
                multiplatformWrapper = try {
                    Class.forName("io.flutter.embedding.engine.plugins.FlutterPlugin")
                    "FLUTTER"
                } catch (e: ClassNotFoundException) {
                    Class.forName("com.facebook.react.ReactApplication")
                    "REACT_NATIVE"
                }
            } catch (e: ClassNotFoundException) {
            }

            app.multiplatformWrapper = multiplatformWrapper
            // The App is attached only after all the probes have run. A failure before this line
            // leaves message.app unchanged.
            message.app = app
        } catch (e: Exception) {
            log(Level.SEVERE, "Exception logAppInfo(String?, String?, String?, Int)", e)
        }
    }

    /**
     * Chip facts go to both the message's ChipLog and the session's Chip, each created on first
     * use. A null extended-length flag overwrites any earlier value with null.
     */
    fun logChipRead(chipRead: Boolean, extendedLengthApduSupported: Boolean?) {
        try {
            var chipLog = logMessage.chip

            if (chipLog == null) {
                chipLog = ChipLog()
                logMessage.chip = chipLog
            }

            chipLog.chipRead = chipRead
            chipLog.extendedLengthAPDUSupported = extendedLengthApduSupported

            val readIDSession = ensureReadIDSession()
            var chip = readIDSession.chip

            if (chip == null) {
                chip = Chip()
                readIDSession.chip = chip
            }

            chip.chipRead = chipRead
            chip.extendedLengthAPDUSupported = extendedLengthApduSupported
        } catch (e: Exception) {
            this.log(Level.SEVERE, "Exception logChipRead(Boolean, Boolean?)", e)
        }
    }

    /**
     * Writes only to the message and has no try block, so an exception reaches the caller. The
     * supported list is joined with commas: ["A", "B"] becomes "A,B", and an empty list gives an
     * empty string.
     */
    fun logComputeFrameworks(computeFrameworkUsed: String, computeFrameworksSupported: List<String>) {
        var deviceInfoLog = logMessage.deviceInfo

        if (deviceInfoLog == null) {
            deviceInfoLog = DeviceInfoLog()
            logMessage.deviceInfo = deviceInfoLog
        }

        deviceInfoLog.computeFramework = computeFrameworkUsed
        deviceInfoLog.computeFrameworksSupported =
            computeFrameworksSupported.toList().joinToString(",")
    }

    /**
     * canReadNfc goes only to the message. The platform is fixed to "android" on both sides,
     * whatever the other arguments are.
     */
    internal fun logDeviceInfo(
        brand: String?,
        manufacturer: String?,
        model: String?,
        osVersion: String?,
        canReadNfc: Boolean?
    ) {
        try {
            var deviceInfoLog = logMessage.deviceInfo

            if (deviceInfoLog == null) {
                deviceInfoLog = DeviceInfoLog()
                logMessage.deviceInfo = deviceInfoLog
            }

            deviceInfoLog.brand = brand
            deviceInfoLog.manufacturer = manufacturer
            deviceInfoLog.model = model
            deviceInfoLog.osVersion = osVersion
            deviceInfoLog.platform = "android"
            deviceInfoLog.canReadNFC = canReadNfc

            val readIDSession = ensureReadIDSession()
            var deviceInfo = readIDSession.deviceInfo

            if (deviceInfo == null) {
                deviceInfo = DeviceInfo()
                readIDSession.deviceInfo = deviceInfo
            }

            deviceInfo.brand = brand
            deviceInfo.manufacturer = manufacturer
            deviceInfo.model = model
            deviceInfo.osVersion = osVersion
            deviceInfo.platform = "android"
        } catch (e: Exception) {
            log(Level.SEVERE, "Exception in logDeviceInfo(String?, String?, String?, Boolean?)", e)
        }
    }

    /**
     * No try block, so exceptions propagate to the caller. Both device-info objects are created on
     * first use, and each call overwrites the two values in both.
     */
    fun logDeviceNfcProperties(
        extendedLengthApduSupported: Boolean,
        maxTransceiveLength: Int
    ) {
        var deviceInfoLog = logMessage.deviceInfo

        if (deviceInfoLog == null) {
            deviceInfoLog = DeviceInfoLog()
            logMessage.deviceInfo = deviceInfoLog
        }

        deviceInfoLog.extendedLengthApduSupported = extendedLengthApduSupported
        deviceInfoLog.maxTransceiveLength = maxTransceiveLength

        val readIDSession = ensureReadIDSession()
        var deviceInfo = readIDSession.deviceInfo

        if (deviceInfo == null) {
            deviceInfo = DeviceInfo()
            readIDSession.deviceInfo = deviceInfo
        }

        deviceInfo.extendedLengthApduSupported = extendedLengthApduSupported
        deviceInfo.maxTransceiveLength = maxTransceiveLength
    }

    /**
     * The source enum is kept as is in the model and as its name in the message. Each call
     * replaces both values.
     */
    fun logDocumentMetadataDatabase(
        source: DocumentMetadata.Source,
        creationTimestamp: Long
    ) {
        try {
            val readIDSession = ensureReadIDSession()
            var result = readIDSession.documentMetadata

            if (result == null) {
                result = DocumentMetadata()
                readIDSession.documentMetadata = result
            }

            result.source = source
            result.creationTimestamp = creationTimestamp
            val logItem = getInitDocumentMetadata()
            logItem.source = source.name
            logItem.creationTimestamp = creationTimestamp
        } catch (e: Exception) {
            log(
                Level.SEVERE,
                "public void logDocumentMetaData(ModelDocumentMetadata.Source, Long)",
                e
            )
        }
    }

    /**
     * Each argument is applied only when it is non-null, so a null keeps whatever an earlier call
     * stored. The access-control limitation reaches only the model, and the two issue dates reach
     * only the message.
     */
    fun logDocumentMetadataInfo(
        nfcChipSupport: NFCChipSupport?,
        nfcReadLocation: NFCReadLocation?,
        accessControlLimitation: AccessControlLimitation?,
        accessControlSupportBits: String?,
        extendedLengthApduFallbackSupported: Boolean?,
        firstIssuedDate: Long?,
        dateOfIssue: Long?
    ) {
        try {
            val readIDSession = ensureReadIDSession()
            var result = readIDSession.documentMetadata

            if (result == null) {
                result = DocumentMetadata()
                readIDSession.documentMetadata = result
            }

            val logResult = getInitDocumentMetadata()

            if (nfcChipSupport != null) {
                result.nfcChipSupport = nfcChipSupport
                logResult.nfcChipSupport = nfcChipSupport.name
            }

            if (nfcReadLocation != null) {
                result.nfcReadLocation = nfcReadLocation
                logResult.nfcReadLocation = nfcReadLocation.name
            }

            if (accessControlLimitation != null) {
                result.accessControlLimitation = accessControlLimitation
            }

            if (accessControlSupportBits != null) {
                result.accessControlSupport = accessControlSupportBits
                logResult.accessControlSupport = accessControlSupportBits
            }

            if (extendedLengthApduFallbackSupported != null) {
                result.extendedLengthAPDUFallbackSupport = extendedLengthApduFallbackSupported
                logResult.extendedLengthAPDUFallbackSupport = extendedLengthApduFallbackSupported
            }

            if (firstIssuedDate != null) {
                logResult.firstDateOfIssue = firstIssuedDate
            }

            if (dateOfIssue != null) {
                logResult.dateOfIssue = dateOfIssue
            }
        } catch (e: Exception) {
            log(
                Level.SEVERE,
                "Exception in logDocumentMetadataInfo(NFCChipSupport?, NFCReadLocation?, String?, Boolean?, Long?, Long?)",
                e
            )
        }
    }

    /**
     * Returns without touching the message when all three optional values are null, so
     * documentCode on its own is never recorded.
     */
    fun logDocumentMetadataQuery(
        documentCode: String,
        issuingCountry: String?,
        dateOfExpiry: String?,
        edlVersion: String?
    ) {
        if (issuingCountry == null && dateOfExpiry == null && edlVersion == null) {
            return
        }

        try {
            val documentMetadata = getInitDocumentMetadata()
            val documentQuery = DocumentQueryLog()

            // Issuing country and document code are joined with a hyphen: "NLD" and "P" give
            // "NLD-P". Without a country, the field is null even though documentCode is always
            // given.
            documentQuery.issuingStateDocumentCode =
                if (issuingCountry != null) "$issuingCountry-$documentCode" else null
            documentQuery.dateOfExpiry = dateOfExpiry
            documentQuery.documentVersion = edlVersion
            // A new query replaces any earlier one rather than merging with it, so a null expiry
            // here clears an expiry logged before.
            documentMetadata.query = documentQuery
        } catch (e: Exception) {
            log(
                Level.SEVERE,
                "Exception in logDocumentMetadataQuery(String?, String?, String?, String?)",
                e
            )
        }
    }

    /**
     * Only front or back can be marked; there is no way to reach the custom capture. The result
     * and its MRZOCR are created when missing. The two flags record that the MRZ was keyed in
     * rather than taken from OCR.
     */
    fun logManualKeyUsed(isFront: Boolean) {
        try {
            val vizResultLog =
                if (isFront) ensureResult(getInitFrontVizCapture()) else ensureResult(getInitBackVizCapture())
            var ocrResult = vizResultLog.ocrResult

            if (ocrResult == null) {
                ocrResult = MRZOCR()
                vizResultLog.ocrResult = ocrResult
            }

            ocrResult.manualkeyUsed = true
            ocrResult.ocrUsed = false
        } catch (e: Exception) {
            log(Level.SEVERE, "Exception in logManualKeyUsed(Boolean)", e)
        }
    }

    internal fun logMobileCountryCode(mobileCountryCode: String?) {
        try {
            // The same code, null included, goes to the message lib and then to the model lib.
            getInitLib().mobileCountryCode = mobileCountryCode
            getInitLibModel().mobileCountryCode = mobileCountryCode
        } catch (e: Exception) {
            log(Level.SEVERE, "Exception in logMobileCountryCode(String?)", e)
        }
    }

    /**
     * Stores the model APICall in the slot chosen by the selector. A second call with the same
     * selector replaces the earlier call.
     */
    internal fun logModel(
        apiCallSelector: APICallSelector,
        apiCall: APICall
    ) {
        try {
            when (apiCallSelector) {
                APICallSelector.METADATA_GET_DOCUMENT_INFO -> {
                    getInitAPIMetadataModel().getDocumentInfo = apiCall
                }

                APICallSelector.METADATA_GET_DEVICE_INFO -> {
                    getInitAPIMetadataModel().getDeviceInfo = apiCall
                }
            }
        } catch (e: Exception) {
            this.log(Level.SEVERE, "void logModel(APICallSelector, APICall)", e)
        }
    }

    fun logMrtdConfiguration(configuration: MRTDConfiguration, allowResume: Boolean) {
        try {
            // The message gets a converted settings log, and the model gets the configuration
            // object itself. The resume flag is set only on the converted log.
            val configurationLog = LoggingDataConverter.toMrtdSettingsLog(miscProjector, configuration)
            configurationLog.allowResumeNFCReading = allowResume
            getInitLib().mrtdConfiguration = configurationLog
            getInitLibModel().mrtdConfiguration = configuration
        } catch (e: Exception) {
            log(Level.SEVERE, "Exception in logMrtdConfiguration(MRTDConfiguration, Boolean)", e)
        }
    }

    /**
     * The two writes sit in separate try blocks, so a failure on the model side still lets the
     * message record the attempt, and the other way round.
     */
    fun logNFCAttempt(
        accessControlPriority: MRTDConfiguration.AccessControlPriority?,
        extendedLengthEnabled: Boolean?,
        timestamp: Long?,
        resumeAttempts: Int?
    ) {
        try {
            val attempt = NFCAttempt(accessControlPriority, extendedLengthEnabled, timestamp)
            // Appended, so the model keeps every attempt in call order.
            ensureNfcModel().attempts.add(attempt)
        } catch (e: Exception) {
            log(
                Level.SEVERE,
                "logNFCModelAttempt(AccessControlPriority?, Boolean?, Long?)",
                e
            )
        }

        try {
            val nfcAttemptLog = NfcAttemptLog()
            nfcAttemptLog.accessControlPriority = accessControlPriority?.name
            nfcAttemptLog.extendedLengthEnabled = extendedLengthEnabled
            nfcAttemptLog.timestamp = timestamp
            nfcAttemptLog.resumeAttempts = resumeAttempts
            val nfc = ensureNfc()
            // resumeAttempts is stored on each attempt and also copied to the NFC section. Each
            // call overwrites the copy, so the section holds the last attempt's value.
            nfc.resumeAttempts = resumeAttempts
            nfc.attempts.add(nfcAttemptLog)
        } catch (e: Exception) {
            log(
                Level.SEVERE,
                "void logNFCReadIDAnalyticsAttempt(AccessControlPriority?, Boolean?, Long?, Int?)",
                e
            )
        }
    }

    /**
     * Battery state goes only to the message. Nulls overwrite earlier values.
     */
    fun logNFCBatteryStatus(batterySavingOrLowPowerMode: Boolean?, batteryLevel: Float?) {
        try {
            val nfc = ensureNfc()
            nfc.batterySavingOrLowPowerMode = batterySavingOrLowPowerMode
            nfc.batteryLevel = batteryLevel
        } catch (e: Exception) {
            log(Level.SEVERE, "Exception in logNFCBatteryStatus(Boolean, Float)", e)
        }
    }

    /**
     * Counts APDU status words per reader phase in both trees, merging runs of the same code.
     */
    fun logNFCCommunicationStatusCode(readerPhase: NFCReaderPhase, statusCode: Int, count: Int) {
        try {
            // Invalid input is reported through log(Level, Throwable) and otherwise ignored: a
            // negative code, a count of zero or less, or a code above 65535. The checks run before
            // any list is touched.
            if (statusCode < 0) {
                log(
                    Level.SEVERE,
                    IllegalArgumentException("statuscode is negative: " + statusCode)
                )
                return
            }

            if (count <= 0) {
                log(Level.SEVERE, IllegalArgumentException("count is <= 0: " + count))
                return
            }

            // 65535 is FFFF, the largest four-digit hex value, so after this check the padded text
            // is always exactly four characters.
            if (statusCode > 65535) {
                log(Level.SEVERE, IllegalArgumentException("statusCode is >65535: " + statusCode))
                return
            }

            // Upper-case hex padded to four digits: 255 becomes "FF" and then "00FF", and 4096
            // becomes "1000".
            val statusCodeHex = statusCode.toString(16).uppercase().padStart(4, '0')
            val initNfcCommunicationStatusCodeCounts = getInitNFCCommunicationStatusCodeCounts()

            val statusCodeCounts: MutableList<StatusCodeLog> = when (readerPhase) {
                NFCReaderPhase.ACCESS_CONTROL ->
                    initNfcCommunicationStatusCodeCounts.accessControl
                NFCReaderPhase.DOCUMENT ->
                    initNfcCommunicationStatusCodeCounts.document
                NFCReaderPhase.LDS_BUFFERING ->
                    initNfcCommunicationStatusCodeCounts.ldsBuffering
                NFCReaderPhase.VERIFICATION ->
                    initNfcCommunicationStatusCodeCounts.verification
            }

            // Only the last entry is compared, so each list keeps codes in arrival order, and a
            // code can appear again after a different one.
            val lastStatusCode: StatusCodeLog? = statusCodeCounts.lastOrNull()

            // Consecutive occurrences of the same status code are merged into one entry
            if (lastStatusCode != null && lastStatusCode.statusCode == statusCodeHex) {
                // The counts add up: calls for 00FF x1, 00FF x2, 0100 x1, 00FF x1 give [00FF:3,
                // 0100:1, 00FF:1].
                lastStatusCode.count = lastStatusCode.count + count
            } else {
                statusCodeCounts.add(StatusCodeLog(statusCodeHex, count))
            }

            // The model lists get the same merge on their own. Both updates share one try block,
            // so if the message update throws, the model is not updated for this call.
            val nfcCommunicationStatusCodeCounts =
                ensureNfcModel().nfcCommunicationStatusCodeCounts
            val statusCodeCountList: MutableList<NFCCommunicationStatusCodeCount> = when (readerPhase) {
                NFCReaderPhase.ACCESS_CONTROL ->
                    nfcCommunicationStatusCodeCounts.accessControl
                NFCReaderPhase.DOCUMENT ->
                    nfcCommunicationStatusCodeCounts.document
                NFCReaderPhase.LDS_BUFFERING ->
                    nfcCommunicationStatusCodeCounts.ldsBuffering
                NFCReaderPhase.VERIFICATION ->
                    nfcCommunicationStatusCodeCounts.verification
            }

            val lastStatusCodeCount: NFCCommunicationStatusCodeCount? = statusCodeCountList.lastOrNull()

            if (lastStatusCodeCount != null && lastStatusCodeCount.statusCode == statusCodeHex) {
                lastStatusCodeCount.count = lastStatusCodeCount.count + count
            } else {
                statusCodeCountList.add(NFCCommunicationStatusCodeCount(statusCodeHex, count))
            }
        } catch (e: Exception) {
            log(
                Level.SEVERE,
                "Exception in logNFCCommunicationStatusCode(NFCReaderPhase, int, int)",
                e
            )
        }
    }

    /**
     * Maps the requested orientation code: 1, 11 and 2 pick the three configuration values. Any
     * other code, or null, stores null over any earlier value.
     */
    fun logNFCDeviceOrientationConfiguration(requestedOrientation: Int?) {
        ensureNfcDeviceOrientation().configuration =
            when (requestedOrientation) {
                1 -> NFCDeviceOrientation.ConfigurationOrientation.PORTRAIT_ONLY
                11 -> NFCDeviceOrientation.ConfigurationOrientation.LANDSCAPE_ONLY
                2 -> NFCDeviceOrientation.ConfigurationOrientation.ALLOW_ALL
                else -> null
            }
    }

    /**
     * Overwritten on each call, so only the latest entry into the screen is kept.
     */
    fun logNFCDeviceOrientationOnScreenEnter(
        screenOrientation: Orientation,
        physicalOrientation: Orientation
    ) {
        ensureNfcDeviceOrientation().screenEnter =
            OrientationContext(
                screenOrientation,
                physicalOrientation
            )
    }

    /**
     * Overwritten on each call, so the record holds the orientation at the latest screen exit.
     */
    fun logNFCDeviceOrientationOnScreenExit(
        screenOrientation: Orientation,
        physicalOrientation: Orientation
    ) {
        ensureNfcDeviceOrientation().screenExit =
            OrientationContext(
                screenOrientation,
                physicalOrientation
            )
    }

    /**
     * Keeps the orientation at the latest tag discovery; earlier discoveries are overwritten.
     */
    fun logNFCDeviceOrientationOnTagFound(
        screenOrientation: Orientation,
        physicalOrientation: Orientation
    ) {
        ensureNfcDeviceOrientation().tagFound =
            OrientationContext(
                screenOrientation,
                physicalOrientation
            )
    }

    /**
     * Accumulates what the user has been shown. Portrait after landscape, or the reverse, becomes
     * BOTH, and BOTH never changes back. Calls with true, true, false give PORTRAIT, PORTRAIT,
     * BOTH.
     */
    fun logNFCDeviceOrientationPresented(isPortrait: Boolean) {
        val nfcDeviceOrientation = ensureNfcDeviceOrientation()
        // Both calls return the same object, because the first call has already created and
        // attached it.
        val presented = ensureNfcDeviceOrientation().presented
        val presentedOrientation = when (presented) {
            PresentedOrientation.PORTRAIT ->
                if (isPortrait)
                    PresentedOrientation.PORTRAIT
                else
                    PresentedOrientation.BOTH

            PresentedOrientation.LANDSCAPE ->
                if (isPortrait)
                    PresentedOrientation.BOTH
                else
                    PresentedOrientation.LANDSCAPE

            PresentedOrientation.BOTH ->
                PresentedOrientation.BOTH

            // First call: the value is taken straight from isPortrait.
            null -> {
                if (isPortrait)
                    PresentedOrientation.PORTRAIT
                else
                    PresentedOrientation.LANDSCAPE
            }
        }

        nfcDeviceOrientation.presented = presentedOrientation
    }

    /**
     * The same find time goes to message and model. A later call overwrites it.
     */
    fun logNFCFindTime(findTime: Long) {
        try {
            ensureNfc().findTime = findTime
            ensureNfcModel().findTime = findTime
        } catch (e: Exception) {
            log(Level.SEVERE, "Exception in logNFCFindTime(Long)", e)
        }
    }

    /**
     * The same read time goes to message and model. A later call overwrites it.
     */
    fun logNFCReadTime(readTime: Long) {
        try {
            ensureNfc().readTime = readTime
            ensureNfcModel().readTime = readTime
        } catch (e: Exception) {
            log(Level.SEVERE, "Exception in logNFCReadTime(Long)", e)
        }
    }

    fun logNFCServiceAbnormalPatternDetected(nfcServiceAbnormalPatternDetected: Boolean) {
        try {
            // Written only to the message's NFC section.
            ensureNfc().nfcServiceAbnormalPatternDetected = nfcServiceAbnormalPatternDetected
        } catch (e: Exception) {
            log(
                Level.SEVERE,
                "Exception in logNFCServiceAbnormalPatternDetected(Boolean)",
                e
            )
        }
    }

    /**
     * Records the tag's technologies as chip types, A/B flags and read attempts, in both trees.
     */
    fun logNFCTagInfo(tagTechnologies: List<String>, readAttempts: Int) {
        try {
            // The sorted set drops duplicates, so two unknown technologies give one Unknown entry,
            // and it orders the types by enum declaration order.
            val chipTypes = tagTechnologies
                .map {
                    try {
                        // Keeps the text after the last dot: "android.nfc.tech.NfcA" yields "NfcA"
                        // and so ChipType.NfcA. A name with no dot is used whole, and any name
                        // ChipType does not declare becomes ChipType.Unknown.
                        ChipType.valueOf(it.substringAfterLast("."))
                    } catch (exception: IllegalArgumentException) {
                        ChipType.Unknown
                    }
                }
                .toSortedSet()

            val readIDSession = ensureReadIDSession()
            var chip: Chip? = readIDSession.chip

            if (chip == null) {
                chip = Chip()
                readIDSession.chip = chip
            }

            chip.chipTypes = chipTypes
            var chipLog: ChipLog? = logMessage.chip

            if (chipLog == null) {
                chipLog = ChipLog()
                logMessage.chip = chipLog
            }

            // Each chip type is converted for the message through LoggingDataConverter, in the
            // set's sorted order.
            chipLog.chipTypes =
                chipTypes
                    .map { LoggingDataConverter.convertChipType(it) }
                    .toList()
            // The A/B flags come from the mapped set, so a technology recognised only as Unknown
            // sets neither flag.
            val typeAAvailable = chipTypes.contains(ChipType.NfcA)
            val typeBAvailable = chipTypes.contains(ChipType.NfcB)
            val nfc = ensureNfcModel()
            // The model's list is cleared and refilled, so a second call replaces the old list
            // rather than extending it. The message is given the caller's list object itself.
            val tags = nfc.tagTechnology
            tags.clear()
            tags.addAll(tagTechnologies)
            nfc.nfcTypeA = typeAAvailable
            nfc.nfcTypeB = typeBAvailable
            nfc.readAttempts = readAttempts
            val nfcLog = ensureNfc()
            nfcLog.tagTechnology = tagTechnologies
            nfcLog.nfcTypeA = typeAAvailable
            nfcLog.nfcTypeB = typeBAvailable
            nfcLog.readAttempts = readAttempts
        } catch (e: Exception) {
            log(Level.SEVERE, "Exception in logNFCTagInfo(List<String>, Int)", e)
        }
    }

    fun logNFCTimeouts(timeouts: Int?) {
        try {
            // Message only. A null overwrites an earlier count.
            ensureNfc().timeouts = timeouts
        } catch (e: Exception) {
            log(Level.SEVERE, "Exception in logNFCTimeouts()", e)
        }
    }

    /**
     * No try block, so a failure reaches the caller. The trace goes only to the message.
     */
    fun logNFCTraceLog(traceLog: ByteArray) {
        ensureNfc().nfcTraceLog = traceLog
    }

    fun logNFCUXRedesign(used: Boolean) {
        // No try block. The flag is kept only in the message's NFC section.
        ensureNfc().nfcUxRedesign = used
    }

    /**
     * Both NFC objects are created before either flag is set.
     */
    fun logNFCextendedLengthFallbackTriggered(fallbackTriggered: Boolean) {
        try {
            val nfc = ensureNfc()
            val nfcLogModel = ensureNfcModel()
            nfc.extendedLengthFallbackTriggered = fallbackTriggered
            nfcLogModel.extendedLengthFallbackTriggered = fallbackTriggered
        } catch (e: Exception) {
            log(
                Level.SEVERE,
                "Exception in logNFCextendedLengthFallbackTriggered(Boolean)",
                e
            )
        }
    }

    /**
     * Core and NFC versions go to both lib objects. The local named readIDSession holds the
     * session's Lib model.
     */
    fun logNfcVersion(coreVersion: String, nfcVersion: String) {
        try {
            val lib = getInitLib()
            lib.coreVersion = coreVersion
            lib.nfcVersion = nfcVersion
            val readIDSession = getInitLibModel()
            readIDSession.coreVersion = coreVersion
            readIDSession.nfcVersion = nfcVersion
        } catch (e: Exception) {
            log(Level.SEVERE, "Exception in logNfcVersion(String, String)", e)
        }
    }

    /**
     * ocrModelVersion is written only to the message's lib; core and OCR versions go to both.
     */
    fun logOcrVersion(coreVersion: String, ocrVersion: String, ocrModelVersion: String?) {
        try {
            val lib = getInitLib()
            lib.coreVersion = coreVersion
            lib.ocrVersion = ocrVersion
            lib.ocrModelVersion = ocrModelVersion
            val readIDSession = getInitLibModel()
            readIDSession.coreVersion = coreVersion
            readIDSession.ocrVersion = ocrVersion
        } catch (e: Exception) {
            log(Level.SEVERE, "Exception in logOcrVersions(String, String, String?)", e)
        }
    }

    internal fun logReadIDAnalytics(apiCallSelector: APICallSelector, apiCall: APICall) {
        try {
            // A null from convertApiCall means nothing is recorded for this call, and any earlier
            // entry stays in place.
            val logItem = LoggingDataConverter.convertApiCall(apiCall) ?: return

            when (apiCallSelector) {
                APICallSelector.METADATA_GET_DOCUMENT_INFO -> {
                    getInitAPIMetadata().getDocumentInfo = logItem
                }

                APICallSelector.METADATA_GET_DEVICE_INFO -> {
                    getInitAPIMetadata().getDeviceInfo = logItem
                }
            }
        } catch (e: Exception) {
            this.log(Level.SEVERE, "void logReadIDAnalytics(APICallSelector, APICall)", e)
        }
    }

    /**
     * One timestamp is taken and added to both lists, so message and model stay aligned. The
     * message list may be null and is then started with this timestamp; the model list is appended
     * to directly.
     */
    fun logTagFound() {
        try {
            val timestamp = System.currentTimeMillis()
            val nfcLog = ensureNfc()
            val nfcModel = ensureNfcModel()
            var tagFoundTimestamps = nfcLog.tagFoundTimestamps

            if (tagFoundTimestamps != null) {
                tagFoundTimestamps.add(timestamp)
            } else {
                tagFoundTimestamps = mutableListOf(timestamp)
            }

            nfcLog.tagFoundTimestamps = tagFoundTimestamps
            nfcModel.tagFoundTimestamps.add(timestamp)
        } catch (e: Exception) {
            log(Level.SEVERE, "Exception in logTagFound()", e)
        }
    }

    /**
     * Same scheme as logTagFound, for tag-lost events, with one shared timestamp per call.
     */
    fun logTagLost() {
        try {
            val timestamp = System.currentTimeMillis()
            val nfcLog = ensureNfc()
            val nfcModel = ensureNfcModel()
            var tagLostTimestamps = nfcLog.tagLostTimestamps

            if (tagLostTimestamps != null) {
                tagLostTimestamps.add(timestamp)
            } else {
                tagLostTimestamps = mutableListOf(timestamp)
            }

            nfcLog.tagLostTimestamps = tagLostTimestamps
            nfcModel.tagLostTimestamps.add(timestamp)
        } catch (e: Exception) {
            log(Level.SEVERE, "Exception in logTagLost()", e)
        }
    }

    /**
     * Stores a camera capture and its image on the session, then projects them into the message's
     * capture for that side and adds the OCR extras.
     */
    fun logVIZCapture(
        type: ImageType,
        vizCapture: VIZCapture,
        vizImage: VIZImage?,
        fastCaptureMode: Boolean,
        scores: FloatArray?,
        assumptionsUsed: String?,
        customMrzValidator: String? = null
    ) {
        try {
            // The caller's capture and image go into the slot for the image type, replacing what
            // an earlier capture of that side left.
            val initVizModel = getInitVizModel()
            when (type) {
                ImageType.FRONT -> {
                    initVizModel.front = vizCapture
                    getInitVizImages().frontVizImage = vizImage
                }

                ImageType.BACK -> {
                    initVizModel.back = vizCapture
                    getInitVizImages().backVizImage = vizImage
                }

                ImageType.CUSTOM -> {
                    initVizModel.custom = vizCapture
                    getInitVizImages().customVizImage = vizImage
                }
            }

            // Projection replaces the message capture's request and result. The fast-capture flag
            // and OCR extras are therefore set only after it; set earlier, they would be lost.
            projectImage(type, vizCapture, vizImage)
            val captureLog = getInitVizCapture(type)
            var vizRequestLog = captureLog.request

            // The projected request may be null, and then an empty one is made to hold the flag.
            if (vizRequestLog == null) {
                vizRequestLog = CaptureRequestLog()
                captureLog.request = vizRequestLog
            }

            vizRequestLog.fastCaptureMode = fastCaptureMode

            val resultLog = when (type) {
                ImageType.FRONT -> ensureResult(getInitFrontVizCapture())
                ImageType.BACK -> ensureResult(getInitBackVizCapture())
                ImageType.CUSTOM -> ensureResult(getInitCustomVizCapture())
            }

            // Scores, assumptions and validator name are kept only when projection produced an OCR
            // result. ensureResult may have supplied a result whose ocrResult is null, and then
            // these values are dropped.
            val ocrResult = resultLog.ocrResult

            if (ocrResult != null) {
                ocrResult.scores = scores
                ocrResult.assumptionsUsed = assumptionsUsed
                ocrResult.customMRZValidator = customMrzValidator
            }
        } catch (e: Exception) {
            log(Level.SEVERE, "Exception in logVIZCapture", e)
        }
    }

    fun logVIZDeviceOrientation(
        imageType: ImageType,
        screenOrientation: Orientation,
        physicalOrientation: Orientation
    ) {
        try {
            // Replaces the capture's orientation with the latest screen and physical pair for that
            // image type.
            getInitVizCapture(imageType).deviceOrientation = OrientationContext(
                screenOrientation,
                physicalOrientation
            )
        } catch (e: Exception) {
            log(
                Level.SEVERE,
                "logVIZDeviceOrientation(ImageType, Orientation, Orientation)",
                e
            )
        }
    }

    /**
     * Copies a model capture into the message's capture for one image type. Capture fields,
     * request and result are copied first. Then the image's quality criteria, features and capture
     * mode go onto the result. A null image gives a null OCR session and a null capture mode.
     */
    internal fun projectImage(imageType: ImageType, sourceVIZCapture: VIZCapture, sourceVIZImage: VIZImage?) {
        val projector = vizProjector
        val vizOCRSession: VIZOCRSession? = sourceVIZImage?.getVIZOCRSession()
        val initVizCapture = getInitVizCapture(imageType)

        if (sourceVIZCapture != null) {
            initVizCapture.allowedPageConfigurations = sourceVIZCapture.allowedPageConfigurations ?: emptyList()
            initVizCapture.cancelledAfter = sourceVIZCapture.cancelledAfter
            initVizCapture.completion = sourceVIZCapture.completion?.name

            // An empty failure cause is stored as null, so "" and null read the same in the log.
            initVizCapture.failureCause = sourceVIZCapture.failureCause?.takeIf(String::isNotEmpty)
            initVizCapture.request = VizProjector.toRequestLog(sourceVIZCapture.request)
            // The result log takes its OCR result from the image's OCR session. When toResultLog
            // gives null, no result is set here, and ensureResult below supplies an empty one.
            initVizCapture.result =
                VizProjector.toResultLog(sourceVIZCapture.result)?.also { result ->
                    result.ocrResult = projector.toOcrResult(vizOCRSession)
                }
        }

        // ensureResult is needed because the result may still be missing after the step above.
        val vizResultLog = when (imageType) {
            ImageType.FRONT -> ensureResult(getInitFrontVizCapture())
            ImageType.BACK -> ensureResult(getInitBackVizCapture())
            ImageType.CUSTOM -> ensureResult(getInitCustomVizCapture())
        }

        // These three fields overwrite whatever an earlier capture of the same type left on the
        // result.
        vizResultLog.qualityCriteria = VizProjector.toQualityCriteria(sourceVIZImage?.qualityCriteria)
        vizResultLog.features = VizProjector.toFeatures(sourceVIZImage?.features)
        vizResultLog.captureMode = sourceVIZImage?.captureMode?.name
    }

    /**
     * Affects isLoggable and every later log(Level, ...) call.
     */
    internal fun setLogger(logger: Logger) {
        this.logger = logger
    }

    fun log(accessControlStatus: AccessControlStatus) {
        try {
            var chipLog = logMessage.chip

            if (chipLog == null) {
                chipLog = ChipLog()
                logMessage.chip = chipLog
            }

            // Merged through AccessControlProjector.addTo into the ChipLog's existing status
            // container. Only the message is updated.
            AccessControlProjector.addTo(
                accessControlStatus,
                chipLog.accessControlStatus
            )
        } catch (e: Exception) {
            log(Level.SEVERE, "Exception in log(AccessControlStatus)", e)
        }
    }

    /**
     * Only the first matching type is handled. DG12File goes through log(DG12File, String?)
     * with no MRZ, and any other DataGroupFile type is ignored.
     */
    fun log(dataGroup: DataGroupFile) {
        try {
            val document = getInitDocument()

            // unnamed.Dg1File is written to edldg1. It is kept apart from the ICAO dg1, which
            // log(DG1File, ...) writes.
            if (dataGroup is unnamed.Dg1File) {
                document.edldg1 = EdlDataGroupsProjector.toEdlDg1Log(
                    edlDataGroupsProjector, dataGroup
                )
                return
            }

            if (dataGroup is Dg5File) {
                document.edldg5 = EdlDataGroupsProjector.toEdlDg5Log(
                    dataGroup
                )
                return
            }

            if (dataGroup is EdlDg11File) {
                document.edldg11 = EdlDataGroupsProjector.toEdlDg11Log(
                    edlDataGroupsProjector, dataGroup
                )
                return
            }

            // DG12File here is this package's type. JMRTD's DG12File is imported as Dg12File and
            // handled by log(LDSFile, ByteArray?).
            if (dataGroup is DG12File) {
                log(dataGroup, null)
                return
            }

            // The last branch. A file of none of these types falls through, and nothing is
            // recorded.
            if (dataGroup is ComDataGroup) {
                document.edlEFCOM = EdlDataGroupsProjector.toEdlEfcomLog(
                    dataGroup
                )
            }
        } catch (e: Exception) {
            log(Level.SEVERE, "Exception in log(DrivingLicenseFile)", e)
        }
    }

    /**
     * Handles JMRTD's ICAO files. raw is used only for DG14, DG15 and the security object. A type
     * without a branch here is passed over without a record.
     */
    fun log(dataGroup: LDSFile, raw: ByteArray? = null) {
        try {
            if (dataGroup is DG2File) {
                getInitDocument().dg2 = IcaoDataGroupsProjector.toDg2Log(icaoDataGroupsProjector, dataGroup)
                return
            }

            if (dataGroup is DG7File) {
                getInitDocument().dg7 = IcaoDataGroupsProjector.toDg7Log(dataGroup)
                return
            }

            if (dataGroup is Dg12File) {
                getInitDocument().dg12 = IcaoDataGroupsProjector.toDg12Log(icaoDataGroupsProjector, dataGroup)
                return
            }

            if (dataGroup is DG14File) {
                getInitDocument().dg14 = IcaoDataGroupsProjector.toDg14Log(raw, dataGroup)
                return
            }

            if (dataGroup is DG15File) {
                getInitDocument().dg15 = IcaoDataGroupsProjector.toDg15Log(raw, dataGroup)
                return
            }

            if (dataGroup is COMFile) {
                getInitDocument().efcom = IcaoDataGroupsProjector.toEfcomLog(dataGroup)
                return
            }

            if (dataGroup is SODFile) {
                val document = getInitDocument()
                val sodLog = SodLog()
                // One set is passed to every dataGroupHash call below, so all sixteen calls share
                // it. It is still empty at the raw-data check, so raw is stored whenever it is
                // given.
                val hashedDataGroups = HashSet<String>()

                if (raw != null && hashedDataGroups.isEmpty()) {
                    sodLog.rawData = raw
                }

                val hashes = dataGroup.dataGroupHashes
                // Data groups 1 to 16 are each looked up by number in the security object's hash
                // map.
                sodLog.dg1hash = VerificationProjector.dataGroupHash(hashedDataGroups, hashes, 1)
                sodLog.dg2hash = VerificationProjector.dataGroupHash(hashedDataGroups, hashes, 2)
                sodLog.dg3hash = VerificationProjector.dataGroupHash(hashedDataGroups, hashes, 3)
                sodLog.dg4hash = VerificationProjector.dataGroupHash(hashedDataGroups, hashes, 4)
                sodLog.dg5hash = VerificationProjector.dataGroupHash(hashedDataGroups, hashes, 5)
                sodLog.dg6hash = VerificationProjector.dataGroupHash(hashedDataGroups, hashes, 6)
                sodLog.dg7hash = VerificationProjector.dataGroupHash(hashedDataGroups, hashes, 7)
                sodLog.dg8hash = VerificationProjector.dataGroupHash(hashedDataGroups, hashes, 8)
                sodLog.dg9hash = VerificationProjector.dataGroupHash(hashedDataGroups, hashes, 9)
                sodLog.dg10hash = VerificationProjector.dataGroupHash(hashedDataGroups, hashes, 10)
                sodLog.dg11hash = VerificationProjector.dataGroupHash(hashedDataGroups, hashes, 11)
                sodLog.dg12hash = VerificationProjector.dataGroupHash(hashedDataGroups, hashes, 12)
                sodLog.dg13hash = VerificationProjector.dataGroupHash(hashedDataGroups, hashes, 13)
                sodLog.dg14hash = VerificationProjector.dataGroupHash(hashedDataGroups, hashes, 14)
                sodLog.dg15hash = VerificationProjector.dataGroupHash(hashedDataGroups, hashes, 15)
                sodLog.dg16hash = VerificationProjector.dataGroupHash(hashedDataGroups, hashes, 16)
                sodLog.digestAlgorithm =
                    dataGroup.digestAlgorithm
                sodLog.digestEncryptionAlgorithm =
                    dataGroup.digestEncryptionAlgorithm
                // projectSodDetails fills further fields of sodLog before the remaining direct
                // copies.
                VerificationProjector.projectSodDetails(dataGroup, sodLog)
                sodLog.encryptedDigest = dataGroup.encryptedDigest

                val issuerX500Principal: X500Principal? = dataGroup.issuerX500Principal

                if (issuerX500Principal != null) {
                    // The issuer is stored as its DER encoding, from X500Principal.getEncoded.
                    sodLog.issuerX500Principal = issuerX500Principal.encoded
                }

                val serialNumber: BigInteger? = dataGroup.serialNumber
                sodLog.ldsVersion = dataGroup.ldsVersion
                // BigInteger.toString gives decimal text, and a missing serial stays null.
                sodLog.serialNumber = serialNumber?.toString()
                sodLog.signerInfoDigestAlgorithm =
                    dataGroup.signerInfoDigestAlgorithm
                sodLog.unicodeVersion = dataGroup.unicodeVersion
                // The SOD log is attached only after every field is filled, so an exception midway
                // leaves the earlier efsod in place.
                document.efsod = sodLog
            }
        } catch (e: Exception) {
            log(Level.SEVERE, "Exception in log(LDSFile, ByteArray?)", e)
        }
    }

    /**
     * Receives the exceptions that the other methods catch. Nothing happens unless the logger
     * accepts the level. Then the throwable goes to the logger, and a converted record goes to the
     * message's exception list, which is created on first use. A session item is added only when a
     * session is already set; this method never creates one.
     */
    fun log(level: Level, category: String?, ex: Throwable?) {
        if (isLoggable(level)) {
            try {
                logger.log(level, category, ex)
                val logItem = with(LogHelper) { ex.toLogRecord(category, level) }

                // LogHelper may yield null records, and these are skipped.
                if (logItem != null) {
                    var exceptionLogItems = logMessage.exceptionLogItems

                    if (exceptionLogItems == null) {
                        exceptionLogItems = ArrayList()
                        logMessage.exceptionLogItems = exceptionLogItems
                    }

                    exceptionLogItems.add(logItem)
                }

                if (readIDSession != null) {
                    val exceptionItem = with(LogHelper) { ex.buildLogItem(category, level) }

                    if (exceptionItem != null) {
                        ensureReadIDSession().exceptions.add(exceptionItem)
                    }
                }
            } catch (e: Exception) {
                // Failures while logging go only to the logger, so this method never calls itself.
                logger.log(Level.SEVERE, "Exception in log(Level, String?, Throwable?)", e)
            }
        }
    }

    /**
     * Uses an empty category. The level is checked here and again inside the three-argument
     * overload.
     */
    fun log(level: Level, ex: Throwable?) {
        if (isLoggable(level)) {
            log(level, "", ex)
        }
    }

    fun log(dataGroup: DG12File, mrz: String?) {
        try {
            // Replaces the message's EDL DG12 log. The MRZ text is handed to the projector along
            // with the file.
            getInitDocument().edldg12 = EdlDataGroupsProjector.toEdlDg12Log(
                edlDataGroupsProjector, dataGroup,
                mrz
            )
        } catch (e: Exception) {
            log(
                Level.SEVERE,
                "Exception in log(EdlDG12File, String?)",
                e
            )
        }
    }

    /**
     * Mostly records properties of the text rather than the text itself:
     * projectionSupport.analyzeText reports presence, character classes, length, and Unicode
     * blocks and scripts for each field. When DG1 is given, it also records how the MRZ names and
     * personal number relate to DG11. The log is attached only at the end.
     */
    fun log(dg11File: DG11File, dg1File: DG1File?) {
        try {
            val document = getInitDocument()
            val icaoDataGroupsProjector = this.icaoDataGroupsProjector
            val dg11Log = Dg11Log()

            val custodyInformation =
                projectionSupport.analyzeText(dg11File.custodyInformation)
            dg11Log.custodyInformationPresent = custodyInformation.present
            dg11Log.custodyInformationAllAlphaNummeric = custodyInformation.allAlphaNumeric
            dg11Log.custodyInformationAllLetterCharactersAreUpperCase =
                custodyInformation.allLetterCharactersAreUpperCase
            dg11Log.custodyInformationAllMRZ = custodyInformation.allMRZ
            dg11Log.custodyInformationAllUpperLowerCaseAZ = custodyInformation.allUpperLowerCaseAZ
            dg11Log.custodyInformationAllDefinedCodePoints = custodyInformation.allDefinedCodePoints
            dg11Log.custodyInformationContainsMRZFiller = custodyInformation.containsMRZFiller
            dg11Log.custodyInformationContainsWhitespace = custodyInformation.containsWhitespace
            dg11Log.custodyInformationCount = custodyInformation.count
            dg11Log.custodyInformationUnicodeBlocks = custodyInformation.unicodeBlocks
            dg11Log.custodyInformationUnicodeScripts = custodyInformation.unicodeScripts

            val nameOfHolder = projectionSupport.analyzeText(dg11File.nameOfHolder)
            dg11Log.nameOfHolderPresent = nameOfHolder.present
            dg11Log.nameOfHolderAllAlphaNummeric = nameOfHolder.allAlphaNumeric
            dg11Log.nameOfHolderAllLetterCharactersAreUpperCase = nameOfHolder.allLetterCharactersAreUpperCase
            dg11Log.nameOfHolderAllMRZ = nameOfHolder.allMRZ
            dg11Log.nameOfHolderAllUpperLowerCaseAZ = nameOfHolder.allUpperLowerCaseAZ
            dg11Log.nameOfHolderAllDefinedCodePoints = nameOfHolder.allDefinedCodePoints
            dg11Log.nameOfHolderContainsMRZFiller = nameOfHolder.containsMRZFiller
            dg11Log.nameOfHolderContainsWhitespace = nameOfHolder.containsWhitespace
            dg11Log.nameOfHolderCount = nameOfHolder.count
            dg11Log.nameOfHolderUnicodeBlocks = nameOfHolder.unicodeBlocks
            dg11Log.nameOfHolderUnicodeScripts = nameOfHolder.unicodeScripts
            dg11Log.nameOfHolderContainsAllASCII = nameOfHolder.containsAllASCII
            dg11Log.nameOfHolderContainsDiacritics = nameOfHolder.containsDiacritics

            // Address parts are joined with no separator before analysis, so ["1 MAIN ST", "CITY"]
            // is analysed as "1 MAIN STCITY". A null list, or a join that yields null, marks the
            // address absent.
            val permanentAddressParts = dg11File.permanentAddress

            if (permanentAddressParts == null) {
                dg11Log.permanentAddressPresent = false
            } else {
                val permanentAddressText =
                    LogHelper.joinNonEmpty("", permanentAddressParts)

                if (permanentAddressText == null) {
                    dg11Log.permanentAddressPresent = false
                } else {
                    val permanentAddress =
                        projectionSupport.analyzeText(permanentAddressText)
                    dg11Log.permanentAddressPresent = permanentAddress.present
                    dg11Log.permanentAddressAllAlphaNummeric = permanentAddress.allAlphaNumeric
                    dg11Log.permanentAddressAllLetterCharactersAreUpperCase =
                        permanentAddress.allLetterCharactersAreUpperCase
                    dg11Log.permanentAddressAllMRZ = permanentAddress.allMRZ
                    dg11Log.permanentAddressAllUpperLowerCaseAZ = permanentAddress.allUpperLowerCaseAZ
                    dg11Log.permanentAddressAllDefinedCodePoints = permanentAddress.allDefinedCodePoints
                    dg11Log.permanentAddressContainsMRZFiller = permanentAddress.containsMRZFiller
                    dg11Log.permanentAddressContainsWhitespace = permanentAddress.containsWhitespace
                    dg11Log.permanentAddressCount = permanentAddress.count
                    // partsCount is the size of the list as given.
                    dg11Log.permanentAddressPartsCount = permanentAddressParts.size
                    dg11Log.permanentAddressUnicodeBlocks = permanentAddress.unicodeBlocks
                    dg11Log.permanentAddressUnicodeScripts = permanentAddress.unicodeScripts
                }
            }

            val personalNumber = projectionSupport.analyzeText(dg11File.personalNumber)
            dg11Log.personalNumberPresent = personalNumber.present
            dg11Log.personalNumberAllAlphaNummeric = personalNumber.allAlphaNumeric
            dg11Log.personalNumberAllLetterCharactersAreUpperCase = personalNumber.allLetterCharactersAreUpperCase
            dg11Log.personalNumberAllMRZ = personalNumber.allMRZ
            dg11Log.personalNumberAllUpperLowerCaseAZ = personalNumber.allUpperLowerCaseAZ
            dg11Log.personalNumberAllDefinedCodePoints = personalNumber.allDefinedCodePoints
            dg11Log.personalNumberContainsMRZFiller = personalNumber.containsMRZFiller
            dg11Log.personalNumberContainsWhitespace = personalNumber.containsWhitespace
            dg11Log.personalNumberCount = personalNumber.count
            dg11Log.personalNumberUnicodeBlocks = personalNumber.unicodeBlocks
            dg11Log.personalNumberUnicodeScripts = personalNumber.unicodeScripts

            val personalSummary = projectionSupport.analyzeText(dg11File.personalSummary)
            dg11Log.personalSummaryPresent = personalSummary.present
            dg11Log.personalSummaryAllAlphaNummeric = personalSummary.allAlphaNumeric
            dg11Log.personalSummaryAllLetterCharactersAreUpperCase = personalSummary.allLetterCharactersAreUpperCase
            dg11Log.personalSummaryAllMRZ = personalSummary.allMRZ
            dg11Log.personalSummaryAllUpperLowerCaseAZ = personalSummary.allUpperLowerCaseAZ
            dg11Log.personalSummaryAllDefinedCodePoints = personalSummary.allDefinedCodePoints
            dg11Log.personalSummaryContainsMRZFiller = personalSummary.containsMRZFiller
            dg11Log.personalSummaryContainsWhitespace = personalSummary.containsWhitespace
            dg11Log.personalSummaryCount = personalSummary.count
            dg11Log.personalSummaryUnicodeBlocks = personalSummary.unicodeBlocks
            dg11Log.personalSummaryUnicodeScripts = personalSummary.unicodeScripts

            val placeOfBirthParts = dg11File.placeOfBirth

            // Same join as the address, except that a join yielding null leaves
            // placeOfBirthPresent unset rather than false.
            if (placeOfBirthParts == null) {
                dg11Log.placeOfBirthPresent = false
            } else {
                val placeOfBirthText =
                    LogHelper.joinNonEmpty("", placeOfBirthParts)

                if (placeOfBirthText != null) {
                    val placeOfBirth = projectionSupport.analyzeText(placeOfBirthText)
                    dg11Log.placeOfBirthPresent = placeOfBirth.present
                    dg11Log.placeOfBirthAllAlphaNummeric = placeOfBirth.allAlphaNumeric
                    dg11Log.placeOfBirthAllLetterCharactersAreUpperCase = placeOfBirth.allLetterCharactersAreUpperCase
                    dg11Log.placeOfBirthAllMRZ = placeOfBirth.allMRZ
                    dg11Log.placeOfBirthAllUpperLowerCaseAZ = placeOfBirth.allUpperLowerCaseAZ
                    dg11Log.placeOfBirthAllDefinedCodePoints = placeOfBirth.allDefinedCodePoints
                    dg11Log.placeOfBirthContainsMRZFiller = placeOfBirth.containsMRZFiller
                    dg11Log.placeOfBirthContainsWhitespace = placeOfBirth.containsWhitespace
                    dg11Log.placeOfBirthCount = placeOfBirth.count
                    dg11Log.placeOfBirthPartsCount = placeOfBirthParts.size
                    dg11Log.placeOfBirthUnicodeBlocks = placeOfBirth.unicodeBlocks
                    dg11Log.placeOfBirthUnicodeScripts = placeOfBirth.unicodeScripts
                }
            }

            val profession = projectionSupport.analyzeText(dg11File.profession)
            dg11Log.professionPresent = profession.present
            dg11Log.professionAllAlphaNummeric = profession.allAlphaNumeric
            dg11Log.professionAllLetterCharactersAreUpperCase = profession.allLetterCharactersAreUpperCase
            dg11Log.professionAllMRZ = profession.allMRZ
            dg11Log.professionAllUpperLowerCaseAZ = profession.allUpperLowerCaseAZ
            dg11Log.professionAllDefinedCodePoints = profession.allDefinedCodePoints
            dg11Log.professionContainsMRZFiller = profession.containsMRZFiller
            dg11Log.professionContainsWhitespace = profession.containsWhitespace
            dg11Log.professionCount = profession.count
            dg11Log.professionUnicodeBlocks = profession.unicodeBlocks
            dg11Log.professionUnicodeScripts = profession.unicodeScripts

            val proofOfCitizenship = dg11File.proofOfCitizenship
            // Present means a non-null, non-empty value. The content is not analysed.
            dg11Log.proofOfCitizenshipPresent = !(proofOfCitizenship == null || proofOfCitizenship.isEmpty())

            val telephone = projectionSupport.analyzeText(dg11File.telephone)
            dg11Log.telephonePresent = telephone.present
            dg11Log.telephoneAllAlphaNummeric = telephone.allAlphaNumeric
            dg11Log.telephoneAllLetterCharactersAreUpperCase = telephone.allLetterCharactersAreUpperCase
            dg11Log.telephoneAllMRZ = telephone.allMRZ
            dg11Log.telephoneAllUpperLowerCaseAZ = telephone.allUpperLowerCaseAZ
            dg11Log.telephoneAllDefinedCodePoints = telephone.allDefinedCodePoints
            dg11Log.telephoneContainsMRZFiller = telephone.containsMRZFiller
            dg11Log.telephoneContainsWhitespace = telephone.containsWhitespace
            dg11Log.telephoneCount = telephone.count
            dg11Log.telephoneUnicodeBlocks = telephone.unicodeBlocks
            dg11Log.telephoneUnicodeScripts = telephone.unicodeScripts

            val title = projectionSupport.analyzeText(dg11File.title)
            dg11Log.titlePresent = title.present
            dg11Log.titleAllAlphaNummeric = title.allAlphaNumeric
            dg11Log.titleAllLetterCharactersAreUpperCase = title.allLetterCharactersAreUpperCase
            dg11Log.titleAllMRZ = title.allMRZ
            dg11Log.titleAllUpperLowerCaseAZ = title.allUpperLowerCaseAZ
            dg11Log.titleAllDefinedCodePoints = title.allDefinedCodePoints
            dg11Log.titleContainsMRZFiller = title.containsMRZFiller
            dg11Log.titleContainsWhitespace = title.containsWhitespace
            dg11Log.titleCount = title.count
            dg11Log.titleUnicodeBlocks = title.unicodeBlocks
            dg11Log.titleUnicodeScripts = title.unicodeScripts

            // A copy of the other names, or an empty list when DG11 has none. An empty list counts
            // as absent, without analysis.
            val otherNamesList: List<String> = dg11File.otherNames?.let { ArrayList(it) } ?: ArrayList()

            if (otherNamesList.isEmpty()) {
                dg11Log.otherNamesPresent = false
            } else {
                val otherNamesText = LogHelper.joinNonEmpty("", otherNamesList)

                if (otherNamesText == null) {
                    dg11Log.otherNamesPresent = false
                } else {
                    val otherNames = projectionSupport.analyzeText(otherNamesText)
                    dg11Log.otherNamesPresent = otherNames.present
                    dg11Log.otherNamesAllAlphaNummeric = otherNames.allAlphaNumeric
                    dg11Log.otherNamesAllLetterCharactersAreUpperCase = otherNames.allLetterCharactersAreUpperCase
                    dg11Log.otherNamesAllMRZ = otherNames.allMRZ
                    dg11Log.otherNamesAllUpperLowerCaseAZ = otherNames.allUpperLowerCaseAZ
                    dg11Log.otherNamesAllDefinedCodePoints = otherNames.allDefinedCodePoints
                    dg11Log.otherNamesContainsMRZFiller = otherNames.containsMRZFiller
                    dg11Log.otherNamesContainsWhitespace = otherNames.containsWhitespace
                    dg11Log.otherNamesCount = otherNames.count
                    dg11Log.otherNamesPartsCount = otherNamesList.size
                    dg11Log.otherNamesUnicodeBlocks = otherNames.unicodeBlocks
                    dg11Log.otherNamesUnicodeScripts = otherNames.unicodeScripts
                    dg11Log.otherNamesContainsAllASCII = otherNames.containsAllASCII
                    dg11Log.otherNamesContainsDiacritics = otherNames.containsDiacritics
                }
            }

            // Parsed with the pattern yyyyMMdd, so "19850312" gives year 1985. When parseCalendar
            // gives null, the full date counts as absent and yearOfBirth is left unset.
            val dateOfBirth: Calendar? =
                LogHelper.parseCalendar(dg11File.fullDateOfBirth, "yyyyMMdd")
            dg11Log.fullDateOfBirthPresent = dateOfBirth != null

            if (dateOfBirth != null) {
                dg11Log.yearOfBirth = dateOfBirth.get(Calendar.YEAR)
            }

            val otherValidTDNumbers = dg11File.otherValidTDNumbers
            // Two flags: Present only needs a non-null value, while NotEmpty also needs at least
            // one entry. An empty value gives Present true and NotEmpty false.
            dg11Log.otherValidTDNumbersNotEmpty = !(otherValidTDNumbers == null || otherValidTDNumbers.isEmpty())
            dg11Log.otherValidTDNumbersPresent = dg11File.otherValidTDNumbers != null
            // Duplicates are removed through LogHelper's toDistinctList.
            dg11Log.tagPresenceList =
                with(LogHelper) { dg11File.tagPresenceList.toDistinctList() }

            // Cross-checks of the DG11 names and personal number against the MRZ in DG1
            if (dg1File != null) {
                val mrzInfo = dg1File.mrzInfo

                if (mrzInfo != null) {
                    // Names go through removeWhitespace(false, ...) and personal numbers through
                    // removeWhitespace(true, ...), then back to strings. A null field gives null
                    // and skips the checks that use it.
                    val primaryIdentifier = CodePointValidator.toCodePoints(mrzInfo.primaryIdentifier)?.let {
                        CodePointValidator.toDefinedString(CodePointValidator.removeWhitespace(false, it))
                    }
                    val secondaryIdentifier = CodePointValidator.toCodePoints(mrzInfo.secondaryIdentifier)?.let {
                        CodePointValidator.toDefinedString(CodePointValidator.removeWhitespace(false, it))
                    }
                    val mrzPersonalNumber = CodePointValidator.toCodePoints(mrzInfo.getPersonalNumber())?.let {
                        CodePointValidator.toDefinedString(CodePointValidator.removeWhitespace(true, it))
                    }
                    val dg11PersonalNumber = CodePointValidator.toCodePoints(dg11File.personalNumber)?.let {
                        CodePointValidator.toDefinedString(CodePointValidator.removeWhitespace(true, it))
                    }
                    val holderName = CodePointValidator.toCodePoints(dg11File.nameOfHolder)?.let {
                        CodePointValidator.toDefinedString(CodePointValidator.removeWhitespace(false, it))
                    }
                    val otherNamesCopy: List<String> = dg11File.otherNames?.let { ArrayList(it) } ?: ArrayList()
                    val otherNamesText = LogHelper.joinNonEmpty("", otherNamesCopy)

                    // Each flag is set only when both sides exist; otherwise it is left untouched.
                    // After cleanup, MRZ primary identifier "DOE" against name of holder "DOEJANE"
                    // makes both prefix and contains true; against "JANEDOE", only contains is
                    // true.
                    if (holderName != null) {
                        if (primaryIdentifier != null) {
                            dg11Log.primaryIdentifierIsPrefixOfNameOfHolder = holderName.startsWith(primaryIdentifier)
                            dg11Log.primaryIdentifierIsContainedInNameOfHolder = holderName.contains(primaryIdentifier)
                        }

                        if (secondaryIdentifier != null) {
                            dg11Log.secondaryIdentifierIsPrefixOfNameOfHolder =
                                holderName.startsWith(secondaryIdentifier)
                            dg11Log.secondaryIdentifierIsContainedInNameOfHolder =
                                holderName.contains(secondaryIdentifier)
                        }
                    }

                    // Other names are joined without a separator, so a match can span two entries:
                    // ["AB", "CD"] contains "BC".
                    if (otherNamesText != null) {
                        if (primaryIdentifier != null) {
                            dg11Log.primaryIdentifierIsContainedInOtherNames = otherNamesText.contains(primaryIdentifier)
                        }

                        if (secondaryIdentifier != null) {
                            dg11Log.secondaryIdentifierIsContainedInOtherNames =
                                otherNamesText.contains(secondaryIdentifier)
                        }
                    }

                    if (dg11PersonalNumber != null && mrzPersonalNumber != null) {
                        // Compared after the same whitespace cleanup on both sides, so a
                        // difference only in removed whitespace still counts as a match.
                        dg11Log.personalNumberMatchesDG1 = mrzPersonalNumber == dg11PersonalNumber
                    }
                }
            }

            // Attached only after every field is filled, so a failure earlier leaves the previous
            // DG11 log in place.
            document.dg11 = dg11Log
        } catch (e: Exception) {
            log(
                Level.SEVERE,
                "Exception in log(org.jmrtd.lds.icao.DG11File, org.jmrtd.lds.icao.DG1File?)",
                e
            )
        }
    }

    fun log(dg1File: DG1File, mrz: String?) {
        // Passes no image type, so the match bits land in mrzBitString, and no scores are used.
        log(dg1File, null, mrz, null)
    }

    /**
     * When mrz is given, compares the MRZ read from the chip with a scanned one. It then records
     * document fields and presence flags from DG1's MRZ. When DG1 has no MRZ info, the only effect
     * is creating the DG1 log.
     */
    fun log(
        dg1File: DG1File,
        imageType: ImageType?,
        mrz: String?,
        scores: Array<FloatArray>? = null
    ) {
        try {
            val dg1Log = getInitDg1()
            val icaoDataGroupsProjector = this.icaoDataGroupsProjector
            val mrzInfo = dg1File.mrzInfo

            if (mrzInfo != null) {
                // The chip's MRZ as MRZInfo prints it. Both this text and the scanned text pass
                // through normalizeMrz before comparison.
                val expectedMrz = mrzInfo.toString()

                if (mrz != null) {
                    val correct = IcaoDataGroupsProjector.normalizeMrz(expectedMrz)
                    val recognized = IcaoDataGroupsProjector.normalizeMrz(mrz)
                    // Set whenever a scanned MRZ is given, even when the lengths differ and no
                    // comparison follows.
                    dg1Log.mrzLength = correct.length

                    // Per character: does the scanned MRZ match the one read from the chip
                    var matches: BooleanArray? = null

                    // Compared only for non-empty text of equal length. Otherwise matches stays
                    // null, no substitution is recorded, and the bit string below is written as
                    // null.
                    if (recognized.isNotEmpty() && recognized.length == correct.length) {
                        val recognizedCodePoints = CodePointValidator.toCodePoints(recognized)

                        if (recognizedCodePoints != null) {
                            val correctCodePoints = CodePointValidator.toCodePoints(correct)

                            if (correctCodePoints != null) {
                                matches = BooleanArray(correctCodePoints.size)

                                for (i in correctCodePoints.indices) {
                                    matches[i] = recognizedCodePoints[i] == correctCodePoints[i]
                                }
                            }
                        }
                    }

                    if (matches != null) {
                        // Indices of all mismatching positions, in ascending order.
                        val mismatches = ArrayList<Int>()

                        for (i in matches.indices) {
                            if (!matches[i]) {
                                mismatches.add(i)
                            }
                        }

                        var substitution: OcrSubstitutionLog? = null

                        if (mismatches.isNotEmpty()) {
                            // One mismatch is picked at random as a sample
                            val index = mismatches[if (mismatches.size == 1) 0 else Random().nextInt(mismatches.size)]
                            substitution = OcrSubstitutionLog()
                            // The mismatch index is used for both strings. With correct "AB12" and
                            // recognized "A812", the only mismatch is at 1, so the sample is
                            // recognized "8" and correct "B".
                            val recognizedChar = recognized[index]
                            val correctChar = correct[index]
                            substitution.recognized = recognizedChar.toString()
                            substitution.correct = correctChar.toString()

                            // scores holds one score vector per MRZ position, and the vector at
                            // the mismatch index is used.
                            if (scores != null && scores.size > index) {
                                var correctIndex = -1
                                var recognizedIndex = -1

                                // Finds each character's position in SCORE_CHARACTERS. There is no
                                // break, so the last position wins if a character repeats. A
                                // character not in the list keeps -1, and the scores are then left
                                // unset.
                                for (i in IcaoDataGroupsProjector.SCORE_CHARACTERS.indices) {
                                    val character = IcaoDataGroupsProjector.SCORE_CHARACTERS[i]

                                    if (character == recognizedChar) {
                                        recognizedIndex = i
                                    }

                                    if (character == correctChar) {
                                        correctIndex = i
                                    }
                                }

                                // Both positions must fall inside that position's score vector
                                // before either score is read.
                                if (recognizedIndex != -1 && correctIndex != -1 &&
                                    scores[index].size > max(recognizedIndex, correctIndex)
                                ) {
                                    substitution.recognizedScore = scores[index][recognizedIndex]
                                    substitution.correctScore = scores[index][correctIndex]
                                }
                            }
                        }

                        // Null when every position matched, which replaces any earlier
                        // substitution.
                        dg1Log.ocrSubstitutions = substitution
                    }

                    var bitString: String? = null

                    if (matches != null) {
                        // One digit per position, 1 for a match, so the example above gives
                        // "1011".
                        val builder = StringBuilder()

                        for (match in matches) {
                            builder.append(if (match) 1 else 0)
                        }

                        bitString = builder.toString()
                    }

                    // A null image type writes the shared field; otherwise the field for that side
                    // is written, which keeps front, back and custom comparisons apart.
                    if (imageType == null) {
                        dg1Log.mrzBitString = bitString
                    } else {
                        when (imageType) {
                            ImageType.FRONT -> dg1Log.mrzBitStringFront = bitString
                            ImageType.BACK -> dg1Log.mrzBitStringBack = bitString
                            ImageType.CUSTOM -> dg1Log.mrzBitStringCustom = bitString
                        }
                    }
                }

                // Copied from the chip's MRZ whether or not a scanned MRZ was given.
                dg1Log.dateOfExpiry = mrzInfo.dateOfExpiry
                dg1Log.documentCode = mrzInfo.documentCode
                // genderPresent is true only for genders listed in LogHelper.genders.
                val gender = mrzInfo.gender
                dg1Log.genderPresent = LogHelper.genders.contains(gender)
                // Unknown and unspecified are recorded as separate flags, next to the presence
                // check above.
                dg1Log.genderUnknown = Gender.UNKNOWN == gender
                dg1Log.genderUnspecified = Gender.UNSPECIFIED == gender
                // LogHelper's sameCountryCodes compares issuing state and nationality of this MRZ.
                dg1Log.issuingStateOrOrganizationEqualsNationality =
                    with(LogHelper) { mrzInfo.sameCountryCodes() }
                dg1Log.issuingStateOrOrganization = mrzInfo.issuingState
                val nationality = mrzInfo.nationality
                // Present means not null, not empty, and not equal to the empty string modulo
                // filler characters, so a value made only of '<' counts as absent.
                dg1Log.nationalityPresent = !(nationality == null || nationality.isEmpty() ||
                    MRZInfo.equalsModuloFillerChars("", nationality))
                val optionalData1 = mrzInfo.optionalData1
                dg1Log.optionalData1Present = !(optionalData1 == null || optionalData1.isEmpty() ||
                    MRZInfo.equalsModuloFillerChars("", optionalData1))
                val optionalData2 = mrzInfo.optionalData2
                dg1Log.optionalData2Present = !(optionalData2 == null || optionalData2.isEmpty() ||
                    MRZInfo.equalsModuloFillerChars("", optionalData2))

                // A null from trimFiller clears all four fields, so nothing from an earlier DG1
                // remains.
                val primaryIdentifier = CodePointValidator.trimFiller(mrzInfo.primaryIdentifier)

                if (primaryIdentifier == null) {
                    dg1Log.primaryIdentifierPresent = false
                    dg1Log.primaryIdentifierCount = null
                    dg1Log.primaryIdentifierUnicodeScripts = null
                    dg1Log.primaryIdentifierUnicodeBlocks = null
                } else {
                    dg1Log.primaryIdentifierPresent = true
                    // Length of the trimmed text. Scripts and blocks are joined with commas.
                    dg1Log.primaryIdentifierCount = primaryIdentifier.length
                    val codePoints = CodePointValidator.toCodePoints(primaryIdentifier)
                    dg1Log.primaryIdentifierUnicodeScripts = LogHelper.joinNonEmpty(
                        ",",
                        CodePointValidator.unicodeScriptNames(codePoints)
                    )
                    dg1Log.primaryIdentifierUnicodeBlocks = LogHelper.joinNonEmpty(
                        ",",
                        CodePointValidator.unicodeBlockNames(codePoints)
                    )
                }

                val secondaryIdentifier =
                    CodePointValidator.trimFiller(mrzInfo.secondaryIdentifier)

                // Same handling as the primary identifier: a null clears all four fields.
                if (secondaryIdentifier == null) {
                    dg1Log.secondaryIdentifierPresent = false
                    dg1Log.secondaryIdentifierCount = null
                    dg1Log.secondaryIdentifierUnicodeScripts = null
                    dg1Log.secondaryIdentifierUnicodeBlocks = null
                } else {
                    dg1Log.secondaryIdentifierPresent = true
                    dg1Log.secondaryIdentifierCount = secondaryIdentifier.length
                    val codePoints = CodePointValidator.toCodePoints(secondaryIdentifier)
                    dg1Log.secondaryIdentifierUnicodeScripts = LogHelper.joinNonEmpty(
                        ",",
                        CodePointValidator.unicodeScriptNames(codePoints)
                    )
                    dg1Log.secondaryIdentifierUnicodeBlocks = LogHelper.joinNonEmpty(
                        ",",
                        CodePointValidator.unicodeBlockNames(codePoints)
                    )
                }

                // Whitespace is removed before the checks; a null date gives null and counts as
                // absent.
                val dateOfBirthCodePoints = CodePointValidator.toCodePoints(mrzInfo.dateOfBirth)
                val dateOfBirth = if (dateOfBirthCodePoints == null) {
                    null
                } else {
                    CodePointValidator.toDefinedString(
                        CodePointValidator.removeWhitespace(false, dateOfBirthCodePoints)
                    )
                }

                dg1Log.dateOfBirthPresent = !(dateOfBirth == null || dateOfBirth.isEmpty() ||
                    MRZInfo.equalsModuloFillerChars("", dateOfBirth))

                if (dateOfBirth != null && dateOfBirth.isNotEmpty() &&
                    !MRZInfo.equalsModuloFillerChars("", dateOfBirth) && dateOfBirth.length >= 2
                ) {
                    // MRZ dates are YYMMDD, so "850312" gives "85". Unlike DG11's Int year, this
                    // is a two-character string.
                    dg1Log.yearOfBirth = dateOfBirth.substring(0, 2)
                }
            }
        } catch (e: Exception) {
            log(
                Level.SEVERE,
                "Exception in log(org.jmrtd.lds.icao.DG1File, ImageType?, String?, Array<FloatArray>?)",
                e
            )
        }
    }

    /**
     * Fills chipLog.verificationStatus, which a new ChipLog already holds.
     */
    fun log(verificationStatus: VerificationStatus) {
        try {
            val verificationProjector = this.verificationProjector
            var chipLog = logMessage.chip

            if (chipLog == null) {
                chipLog = ChipLog()
                logMessage.chip = chipLog
            }

            // A ChipLog whose verificationStatus is null gets nothing from this call.
            val verificationStatusLog = chipLog.verificationStatus

            if (verificationStatusLog != null) {
                // Verdicts and reasons are stored as enum names, so the message carries text, not
                // enum values.
                verificationStatusLog.aaReason = verificationStatus.aaReason.name
                verificationStatusLog.aaVerdict = verificationStatus.aa.name
                verificationStatusLog.aaResult =
                    VerificationProjector.toAaResultLog(verificationStatus.aaResult)
                verificationStatusLog.csReason = verificationStatus.csReason.name
                verificationStatusLog.csVerdict = verificationStatus.cs.name
                verificationStatusLog.dsReason = verificationStatus.dsReason.name
                verificationStatusLog.dsVerdict = verificationStatus.ds.name
                verificationStatusLog.eaccaReason = verificationStatus.eaccaReason.name
                verificationStatusLog.eaccaVerdict = verificationStatus.eacca.name
                verificationStatusLog.eaccaResult =
                    VerificationProjector.toEaccaResultLog(
                        verificationProjector, verificationStatus.eaccaResult
                    )
                verificationStatusLog.htReason = verificationStatus.htReason.name
                verificationStatusLog.htVerdict = verificationStatus.ht.name
                val certificateChain = verificationStatus.certificateChain
                var chipCertificateChain: MutableList<CertificateLog>? = null

                if (certificateChain != null) {
                    val chainDtos = ArrayList<CertificateLog>()

                    for (certificate in certificateChain) {
                        var dto: CertificateLog?

                        if (certificate == null) {
                            dto = null
                        } else if (certificate is X509Certificate) {
                            dto = CertificateLog()
                            dto.className = certificate.javaClass.name
                            dto.issuerDN = LogHelper.toSafeString(certificate.issuerDN)
                            dto.notAfter = certificate.notAfter
                            dto.notBefore = certificate.notBefore
                            dto.serialNumber =
                                LogHelper.toSafeString(certificate.serialNumber)
                            dto.signatureAlgorithm = certificate.sigAlgName
                            dto.subjectDN = LogHelper.toSafeString(certificate.subjectDN)
                            dto.version = certificate.version
                            dto.x509Certificate = true
                        } else {
                            dto = CertificateLog()
                            dto.className = certificate.javaClass.name
                            dto.x509Certificate = false
                        }

                        if (dto != null) {
                            chainDtos.add(dto)
                        }
                    }

                    // An empty result, such as a chain of only nulls, is stored as null, the same
                    // as no chain.
                    if (!chainDtos.isEmpty()) {
                        chipCertificateChain = chainDtos
                    }
                }

                // Written even when null, so a status without a chain clears an earlier chain.
                verificationStatusLog.certificateChain = chipCertificateChain
            }
        } catch (e: Exception) {
            log(Level.SEVERE, "Exception in log(VerificationStatus)", e)
        }
    }

    /**
     * Stores one set of transfer figures per reader phase, in both trees. A later call for the
     * same phase replaces the earlier figures.
     */
    fun log(
        readerPhase: NFCReaderPhase,
        apduEventCount: Int,
        bytesReceived: Int,
        bytesSent: Int,
        duration: Int,
        maxCommandAPDUSize: Int,
        maxResponseAPDUSize: Int,
        readerStatus: String?
    ) {
        try {
            val phase = readerPhase.name
            // Each figure goes to LogHelper.checkNonNegative with a message labelled by phase;
            // bytesSent in the DOCUMENT phase gives "Phase DOCUMENT. Sent: %s ".
            LogHelper.checkNonNegative(apduEventCount, "Phase $phase. APDUsExchanged: %s ")
            LogHelper.checkNonNegative(bytesReceived, "Phase $phase. Received: %s ")
            LogHelper.checkNonNegative(bytesSent, "Phase $phase. Sent: %s ")
            LogHelper.checkNonNegative(duration, "Phase $phase. Duration: %s ")
            LogHelper.checkNonNegative(
                maxCommandAPDUSize,
                "Phase $phase. maxCommandAPDUSize: %s "
            )
            LogHelper.checkNonNegative(
                maxResponseAPDUSize,
                "Phase $phase. maxResponseAPDUSize: %s "
            )
            val performanceAlgorithm = PerformanceAlgorithm(
                apduEventCount, bytesReceived,
                bytesSent, duration, maxCommandAPDUSize, maxResponseAPDUSize, readerStatus
            )
            val metric = NFCPerformanceMetric(
                apduEventCount,
                bytesReceived,
                bytesSent,
                duration,
                maxCommandAPDUSize,
                maxResponseAPDUSize,
                readerStatus
            )
            // Both NFC objects and the message's metrics container are created when missing,
            // before the phase is chosen.
            val nfc = ensureNfc()
            val nfcModel = ensureNfcModel()
            var performanceMetricsLog: PerformanceMetricsLog? = nfc.nfcPerformanceMetrics

            if (performanceMetricsLog == null) {
                performanceMetricsLog = PerformanceMetricsLog()
                nfc.nfcPerformanceMetrics = performanceMetricsLog
            }

            val nfcPerformanceMetrics = nfcModel.nfcPerformanceMetrics
            when (readerPhase) {
                NFCReaderPhase.ACCESS_CONTROL -> {
                    nfcPerformanceMetrics.accessControl = metric
                    performanceMetricsLog.accessControl = performanceAlgorithm
                }

                NFCReaderPhase.DOCUMENT -> {
                    nfcPerformanceMetrics.document = metric
                    performanceMetricsLog.document = performanceAlgorithm
                }

                NFCReaderPhase.LDS_BUFFERING -> {
                    nfcPerformanceMetrics.ldsBuffering = metric
                    performanceMetricsLog.ldsBuffering = performanceAlgorithm
                }

                NFCReaderPhase.VERIFICATION -> {
                    nfcPerformanceMetrics.verification = metric
                    performanceMetricsLog.verification = performanceAlgorithm
                }
            }
        } catch (e: Exception) {
            log(
                Level.SEVERE,
                "Exception in log(NFCReaderPhase, Int, Int, Int, Int, Int, Int, String?)",
                e
            )
        }
    }

    fun log(accessControlPreference: AccessControlPreference) {
        try {
            // The model gets the enum and the message its name. Both are created under the lib if
            // missing.
            getInitMRTDConfigurationPreferencesModel().accessControlPreference = accessControlPreference
            getInitMRTDConfigurationPreferences().accessControlPreference = accessControlPreference.name
        } catch (e: Exception) {
            log(Level.SEVERE, "Exception in log(AccessControlPreference)", e)
        }
    }

    fun log(extendedLengthAPDUPreference: ExtendedLengthAPDUPreference) {
        try {
            // Same split as the access-control preference: enum in the model, name in the message.
            getInitMRTDConfigurationPreferencesModel().extendedLengthAPDUPreference =
                extendedLengthAPDUPreference
            getInitMRTDConfigurationPreferences().extendedLengthAPDUPreference =
                extendedLengthAPDUPreference.name
        } catch (e: Exception) {
            log(Level.SEVERE, "Exception in  log(ExtendedLengthAPDUPreference)", e)
        }
    }

    fun log(apiCallSelector: APICallSelector, apiCall: APICall) {
        // Model first, then the message. Each callee has its own try block, so one failing does
        // not stop the other.
        logModel(apiCallSelector, apiCall)
        logReadIDAnalytics(apiCallSelector, apiCall)
    }

    /**
     * The camera OCR's record of a scanned MRZ; a later scan's record replaces it.
     */
    fun log(mrzocr: MRZOCR) {
        try {
            // Only the message keeps this record; the session is not touched.
            logMessage.mrzOCR = mrzocr
        } catch (e: Exception) {
            log(Level.SEVERE, "Exception in log(MRZOCR)", e)
        }
    }

    fun log(imageType: ImageType, vizCaptureTrace: VIZCaptureTrace) {
        try {
            // Replaces any earlier trace for that image type, creating the capture if needed.
            getInitVizCapture(imageType).captureTrace = vizCaptureTrace
        } catch (e: Exception) {
            log(Level.SEVERE, "log(ImageType, VIZCaptureTrace)", e)
        }
    }

    companion object {
        /**
         * JvmStatic, so Java callers can reach it on the class. It returns the capture's result,
         * creating and attaching an empty one when none is set.
         */
        @JvmStatic
        fun ensureResult(capture: VizCaptureLog): VizResultLog {
            val result = capture.result

            if (result != null) {
                return result
            }

            val logItem = VizResultLog()
            capture.result = logItem
            return logItem
        }
    }
}
