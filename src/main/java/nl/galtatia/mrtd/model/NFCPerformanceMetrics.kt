package nl.galtatia.mrtd.model

import java.io.Serializable

/** The APDU exchange of each phase of a chip read. */
class NFCPerformanceMetrics : Serializable {
    var accessControl: NFCPerformanceMetric? = null
    var document: NFCPerformanceMetric? = null
    var ldsBuffering: NFCPerformanceMetric? = null
    var verification: NFCPerformanceMetric? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
