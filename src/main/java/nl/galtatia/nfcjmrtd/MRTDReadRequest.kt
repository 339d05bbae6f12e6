package nl.galtatia.nfcjmrtd

import nl.galtatia.cert.TrustedCertStore
import nl.galtatia.mrtd.model.MRTDConfiguration
import nl.galtatia.mrtd.model.ReadIDSession
import org.jmrtd.AccessKeySpec

/**
 * One chip read as MRTDReadRequestBuilder sets it up: the session, the access key, the protocol
 * options with the configuration made from them, and the CSCA trust stores.
 */
class MRTDReadRequest(
    val readIDSession: ReadIDSession?,
    val accessKey: AccessKeySpec?,
    val accessControlOption: MRTDReadRequestBuilder.AccessControlOption,
    val extendedLengthAPDUPreference: MRTDReadRequestBuilder.ExtendedLengthAPDUPreference,
    val mrtdConfiguration: MRTDConfiguration,
    val trustedCertStores: Collection<TrustedCertStore?>,
    val cscaKeyStoreType: String?,
    val allowResumeNFCReading: Boolean
)
