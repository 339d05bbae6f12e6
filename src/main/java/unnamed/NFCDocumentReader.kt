/*
 * Builds and runs an NFC read of an ICAO travel document or EU driving licence, suspending until
 * the read finishes. readDocument takes the document type and the access key spec from the key's
 * subtype. It then adds MRZ data to the builder and turns the flow's allowed data groups into file
 * identifiers, dropping image groups when images are not wanted. Access control, APDU, preference
 * and certificate settings are applied next. Finally the builder starts the read and
 * NFCReadListener resumes the suspended call with its outcome.
 */
package unnamed

import android.content.Context

import com.pelmelin.core.configuration.DataGroup
import com.pelmelin.core.configuration.CANNFCAccessKey
import com.pelmelin.core.configuration.DocumentInfo
import com.pelmelin.core.configuration.EDLNFCAccessKey
import com.pelmelin.core.configuration.ICAONFCAccessKey
import com.pelmelin.core.configuration.NFCAccessKey
import com.pelmelin.core.configuration.AccessControlOption
import com.pelmelin.core.configuration.ExtendedLengthAPDUPreference
import com.pelmelin.core.flows.base.Flow
import com.pelmelin.core.flows.base.NFCFlowInterface

import kotlin.coroutines.suspendCoroutine

import nl.galtatia.cert.TrustedCertStore
import nl.galtatia.mrtd.model.DocumentType
import nl.galtatia.mrtd.model.ReadIDSession
import nl.galtatia.nfcjmrtd.InternalConfiguration
import nl.galtatia.nfcjmrtd.MRTDReadRequestBuilder

import org.jmrtd.AccessKeySpec
import org.jmrtd.BACKey
import org.jmrtd.PACEKeySpec

internal class NFCDocumentReader(private val context: Context) {

    private val settings = NFCSettings(context)

    /**
     * Invoked once per readDocument call with the context; the result is cast to
     * MRTDReadRequestBuilder, so a factory yielding another type fails with ClassCastException.
     */
    private val builderFactory = ReadRequestBuilderFactory()

    /**
     * Returns whatever NFCReadListener resumes the continuation with. Throws IllegalStateException
     * for a flow that is not an NFCFlowInterface or for an unhandled NFCAccessKey subtype.
     */
    suspend fun readDocument(
        session: ReadIDSession,
        flow: Flow,
        key: NFCAccessKey,
        info: DocumentInfo?
    ): Any? {

        if (flow !is NFCFlowInterface) {
            throw IllegalStateException("Flow should be an NFCFlowInterface")
        }

        val documentType: DocumentType
        val keySpec: AccessKeySpec
        when (key) {
            is CANNFCAccessKey -> {
                // Only EU_DRIVING_LICENCE maps to EU_EDL; any other document type on a CAN key
                // falls back to ICAO_MRTD.
                documentType = if (key.documentType == com.pelmelin.core.configuration.DocumentType.EU_DRIVING_LICENCE) {
                    DocumentType.EU_EDL
                } else {
                    DocumentType.ICAO_MRTD
                }
                keySpec = PACEKeySpec.createCANKey(key.can)
            }
            is ICAONFCAccessKey -> {
                documentType = DocumentType.ICAO_MRTD
                // Each "X" in both dates becomes "<" before the BAC key is made, e.g. "85X101"
                // becomes "85<101".
                keySpec = BACKey(
                    key.documentNumber,
                    key.dateOfBirth.replace("X",
                        "<"
                    ),
                    key.dateOfExpiry.replace("X",
                        "<"
                    )
                )
            }
            is EDLNFCAccessKey -> {
                documentType = DocumentType.EU_EDL
                keySpec = EDLKeySpec(key.mrz)
            }
            else -> {
                throw IllegalStateException("Unable to create MRTDReadRequest, because of unknown NFCAccessKey: ${key::class.java.simpleName}")
            }
        }

        val builder = builderFactory.invoke(context) as MRTDReadRequestBuilder
        // Based on the document type, the corresponding MRZ information will be added.
        if (documentType == DocumentType.EU_EDL) {
            // With a null info every MRZ argument is passed as null.
            builder.withEDLMRZData(
                info?.documentCode,
                info?.issuingCountry,
                info?.EDLVersion
            )
        } else {
            builder.withICAOMRZData(
                info?.documentCode,
                info?.issuingCountry,
                info?.dateOfBirth,
                info?.dateOfExpiry
            )
        }

        val allowedDataGroupsToRead = (flow as NFCFlowInterface).allowedDataGroupsToRead

        // EDL groups map to 1..14 and ICAO groups to 257..272, e.g. ICAO_DG2 gives 258 and EDL_DG5
        // gives 5. A null allowed list stays null here.
        val allowedFileIdentifiersToRead = allowedDataGroupsToRead?.map { dataGroup ->
            when (dataGroup) {
                DataGroup.EDL_DG1 -> 1
                DataGroup.EDL_DG2 -> 2
                DataGroup.EDL_DG3 -> 3
                DataGroup.EDL_DG4 -> 4
                DataGroup.EDL_DG5 -> 5
                DataGroup.EDL_DG6 -> 6
                DataGroup.EDL_DG7 -> 7
                DataGroup.EDL_DG8 -> 8
                DataGroup.EDL_DG9 -> 9
                DataGroup.EDL_DG10 -> 10
                DataGroup.EDL_DG11 -> 11
                DataGroup.EDL_DG12 -> 12
                DataGroup.EDL_DG13 -> 13
                DataGroup.EDL_DG14 -> 14
                DataGroup.ICAO_DG1 -> 257
                DataGroup.ICAO_DG2 -> 258
                DataGroup.ICAO_DG3 -> 259
                DataGroup.ICAO_DG4 -> 260
                DataGroup.ICAO_DG5 -> 261
                DataGroup.ICAO_DG6 -> 262
                DataGroup.ICAO_DG7 -> 263
                DataGroup.ICAO_DG8 -> 264
                DataGroup.ICAO_DG9 -> 265
                DataGroup.ICAO_DG10 -> 266
                DataGroup.ICAO_DG11 -> 267
                DataGroup.ICAO_DG12 -> 268
                DataGroup.ICAO_DG13 -> 269
                DataGroup.ICAO_DG14 -> 270
                DataGroup.ICAO_DG15 -> 271
                DataGroup.ICAO_DG16 -> 272
            }.toShort()
        }

        // When images are not to be read, the data groups 258, 263, 5 and 6 are left out.
        val allowedFileIdentifiers = if ((flow as NFCFlowInterface).shouldReadImages()) {
            // When images are read, the mapped list is passed on unchanged, including a null list.
            allowedFileIdentifiersToRead
        } else {
            (allowedFileIdentifiersToRead
                ?: when (documentType) {
                    // With no allowed list, the full identifier set for the document type is the
                    // starting point. For an ICAO document read without images, 14 of the 16
                    // identifiers remain after filtering, since only 258 and 263 are removed.
                    DocumentType.ICAO_MRTD -> listOf(
                        257, 258, 259, 260, 261, 262, 263, 264,
                        265, 266, 267, 268, 269, 270, 271, 272
                    )
                    DocumentType.EU_EDL -> listOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14)
                }.map { it.toShort() })
                .filter {
                    // The same filter runs for both document types, so 5 and 6 never match ICAO
                    // identifiers, and 258 and 263 never match EDL ones.
                    it != 258.toShort() && it != 263.toShort() && it != 5.toShort() && it != 6.toShort()
                }
        }

        // flow is smart-cast to NFCFlowInterface after the check at the top, so its members are
        // reachable without a cast.
        builder
            .withDebugEnabled(flow.isDebugEnabled)
            .withAccessControlOption(
                when (flow.accessControlOption) {
                    AccessControlOption.BAC_PREFERRED -> MRTDReadRequestBuilder.AccessControlOption.BAC_PREFERRED
                    AccessControlOption.PACE_PREFERRED -> MRTDReadRequestBuilder.AccessControlOption.PACE_PREFERRED
                    AccessControlOption.BAC_ONLY -> MRTDReadRequestBuilder.AccessControlOption.BAC_ONLY
                    AccessControlOption.PACE_ONLY -> MRTDReadRequestBuilder.AccessControlOption.PACE_ONLY
                    AccessControlOption.AUTO -> MRTDReadRequestBuilder.AccessControlOption.AUTO
                }
            )
            .withExtendedLengthAPDUPreference(
                when (flow.extendedLengthAPDUPreference) {
                    ExtendedLengthAPDUPreference.DISABLED -> MRTDReadRequestBuilder.ExtendedLengthAPDUPreference.DISABLED
                    ExtendedLengthAPDUPreference.AUTO -> MRTDReadRequestBuilder.ExtendedLengthAPDUPreference.AUTO
                }
            )
            .withAllowedFIDs(allowedFileIdentifiers)
            .withAllowResumeNFCReading(flow.allowResumeNFCReading())
            .withAAEnabled(settings.preferences.getBoolean("boolean_setting_aa_enabled", true))
            .withEACCAEnabled(settings.preferences.getBoolean("boolean_setting_eac_ca_enabled", true))

        val config = InternalConfiguration()
        // Falls back to 30000 when the preference is missing.
        config.nfcMinimalIsoDepTimeout = settings.preferences.getInt("integer_setting_minimum_iso_dep_timeout", 30000)
        val maxBufferBlockSize = settings.preferences.getInt("integer_setting_extended_length_max_buffer_block_size", 0)
        // Extended-length APDUs are switched on in the internal configuration only for a positive
        // block size. The default of 0 leaves the configuration untouched.
        if (maxBufferBlockSize > 0) {
            config.setExtendedLengthAPDUEnabled(true)
            config.extendedLengthMaxBufferBlockSize = maxBufferBlockSize
        }
        builder.withInternalConfiguration(config)

        val trustedCertStores = (flow as NFCFlowInterface).trustedCertStores
        if (trustedCertStores.isNotEmpty()) {
            val jmrtdTrustedCertStores: List<TrustedCertStore> =
                trustedCertStores.mapNotNull { it as? TrustedCertStore }
            builder.withCSCAFromTrustedCertStores(jmrtdTrustedCertStores)
        } else {
            // When the flow supplies no stores, a raw resource named "csca" is looked up instead.
            // getIdentifier returns 0 when no such resource exists, and then no CSCA source is
            // set.
            val resourceId = context.resources.getIdentifier("csca",
                "raw", context.packageName
            )
            if (resourceId != 0) {
                builder.withCSCAKeyStoreFromRawResource(resourceId)
            }
        }

        // The coroutine stays suspended until the listener resumes the continuation. build only
        // starts the read; the result arrives through NFCReadListener.
        return suspendCoroutine { continuation ->
            builder.build(session, keySpec, NFCReadListener(continuation))
        }
    }

}
