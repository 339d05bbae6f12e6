/*
 * Keeps a report string in a Serializable holder with no accessor.
 */
package unnamed

import java.io.Serializable

class HardwareKeyStoreCapabilitiesReportWrapper(reportText: String) : Serializable {
    private var reportText: String = reportText
}
