package unnamed

import nl.galtatia.mrtd.model.ChipType
import nl.galtatia.mrtd.model.Dimension
import nl.galtatia.mrtd.model.MRTDConfiguration
import nl.galtatia.mrtd.model.api.APICall

/**
 * Converts reader configuration and model values into their logging counterparts.
 */
class LoggingDataConverter(private val fidConverter: LogHelper) {

    companion object {

        /**
         * The shared converter, over the shared LogHelper.
         */
        val instance = LoggingDataConverter(LogHelper.instance)

        /**
         * Copies each configuration setting into a new MrtdSettingsLog. The converter is passed in
         * explicitly because this method is static, and its fidConverter turns the allowed FIDs
         * into a sorted int list. Document type and access control priority are stored by enum
         * name and stay null when the configuration leaves them unset.
         */
        @JvmStatic
        fun toMrtdSettingsLog(utils: LoggingDataConverter,
                        configuration: MRTDConfiguration): MrtdSettingsLog {
            val settingsLog = MrtdSettingsLog()
            settingsLog.aaEnabled = configuration.aaEnabled
            settingsLog.allowedFIDs = with(LogHelper) {
                    configuration.allowedFIDs.toSortedIntList() }
            settingsLog.bacByDefaultEnabled = configuration.bacByDefaultEnabled
            settingsLog.clientServerBaseUrl = configuration.clientServerBaseUrl
            settingsLog.clientServerHttpRetries = configuration.clientServerHttpRetries
            settingsLog.clientServerHttpWaitPeriod = configuration.clientServerHttpWaitPeriod
            settingsLog.cscaKeyStoreType = configuration.cscaKeyStoreTypeName
            settingsLog.debugModeEnabled = configuration.debugModeEnabled
            settingsLog.documentType = configuration.documentType?.name
            settingsLog.dscsEnabled = configuration.dscsEnabled
            settingsLog.eaccaEnabled = configuration.eaccaEnabled
            settingsLog.extendedLengthAPDUEnabled = configuration.extendedLengthAPDUEnabled
            settingsLog.extendedLengthMaxBufferBlockSize =
                    configuration.extendedLengthMaxBufferBlockSize
            settingsLog.nfcMinimalIsoDepTimeout = configuration.nfcMinimalIsoDepTimeout
            settingsLog.nfcReaderModePresenceCheckDelay =
                    configuration.nfcReaderModePresenceCheckDelay
            settingsLog.paceEnabled = configuration.paceEnabled
            settingsLog.accessControlPriority = configuration.accessControlPriority?.name
            return settingsLog
        }

        /**
         * Convert the original ChipType to the logging ChipType.
         *
         * @param chipType the original ChipType.
         * @return the logging ChipType.
         */
        @JvmStatic
        fun convertChipType(chipType: ChipType): nl.galtatia.logging.data.ChipType {
            // Maps each listed chip type one to one onto the logging enum. Any other value becomes
            // UNKNOWN instead of failing the conversion.
            return when (chipType) {
                ChipType.IsoDep -> nl.galtatia.logging.data.ChipType.ISO_DEP
                ChipType.MifareClassic -> nl.galtatia.logging.data.ChipType.MIFARE_CLASSIC
                ChipType.MifareUltralight -> nl.galtatia.logging.data.ChipType.MIFARE_ULTRA_LIGHT
                ChipType.Ndef -> nl.galtatia.logging.data.ChipType.NDEF
                ChipType.NdefFormatable -> nl.galtatia.logging.data.ChipType.NDEF_FORMATABLE
                ChipType.NfcA -> nl.galtatia.logging.data.ChipType.NFC_A
                ChipType.NfcB -> nl.galtatia.logging.data.ChipType.NFC_B
                ChipType.NfcBarcode -> nl.galtatia.logging.data.ChipType.NFC_BARCODE
                ChipType.NfcF -> nl.galtatia.logging.data.ChipType.NFC_F
                ChipType.NfcV -> nl.galtatia.logging.data.ChipType.NFC_V
                else -> nl.galtatia.logging.data.ChipType.UNKNOWN
            }
        }

        @JvmStatic
        fun convertDimension(dimension: Dimension?): nl.galtatia.logging.data.Dimension? {
            // A null dimension stays null. Otherwise width and height are copied into a new
            // logging Dimension.
            return if (null == dimension) {
                null
            } else nl.galtatia.logging.data.Dimension.of(dimension.width,
                    dimension.height)

        }

        @JvmStatic
        fun convertApiCall(apiCall: APICall?): ApiCallData? {
            // Null in, null out. Only duration and timeout are carried over; no other APICall
            // field reaches the logging data.
            if (null == apiCall) {
                return null
            }
            val call = ApiCallData()
            call.duration = apiCall.duration
            call.timeout = apiCall.timeout
            return call
        }
    }
}
