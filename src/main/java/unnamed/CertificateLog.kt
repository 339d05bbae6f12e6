package unnamed

import java.util.Date

/**
 * One certificate of the chip's verification chain in the log: its class, and for an X.509
 * certificate its names, validity, serial number, algorithm and version, each null until set.
 */
class CertificateLog {
    internal var className: String? = null
    internal var issuerDN: String? = null
    internal var notAfter: Date? = null
    internal var notBefore: Date? = null
    internal var serialNumber: String? = null
    internal var signatureAlgorithm: String? = null
    internal var subjectDN: String? = null
    internal var version: Int? = null
    internal var x509Certificate: Boolean? = null
}
