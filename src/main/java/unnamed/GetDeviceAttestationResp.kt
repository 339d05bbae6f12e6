package unnamed

import nl.galtatia.ocr.vizcapture.api.PageMetrics

internal abstract class GetDeviceAttestationResp {
    companion object {
        /**
         * Returns the entry for the [metrics] at [rowIndex] and [columnIndex]. If [metrics]
         * is not recognized, a fallback is used.
         *
         * @param metrics page metrics
         * @param rowIndex index of the row in question
         * @param columnIndex index of the column in question
         * @return the list stored for this row and column
         */
        @JvmStatic
        fun rowsFor(metrics: PageMetrics, rowIndex: Int, columnIndex: Int): List<Int> {
            // Layouts are matched by description string, so any metrics whose description equals a
            // known one get that layout.
            val description = metrics.description
            if (description == PageMetrics.ICAO_TD1.description) {
                // rowIndex and columnIndex are not range-checked here. An index outside the
                // layout's table throws.
                return getTransactionResp.td1Layout.rows[rowIndex][columnIndex]
            } else if (description == PageMetrics.ICAO_TD2.description) {
                return getTransactionResp.td2Layout.rows[rowIndex][columnIndex]
            } else if (description == PageMetrics.ICAO_TD3.description) {
                return getTransactionResp.td3Layout.rows[rowIndex][columnIndex]
            } else if (description == PageMetrics.ICAO_MRV_A.description) {
                return getTransactionResp.mrvALayout.rows[rowIndex][columnIndex]
            } else if (description == PageMetrics.ICAO_MRV_B.description) {
                return getTransactionResp.mrvBLayout.rows[rowIndex][columnIndex]
            } else if (description == PageMetrics.EU_EDL.description) {
                return getTransactionResp.euEdlLayout.rows[rowIndex][columnIndex]
            } else if (description == PageMetrics.CNIS.description) {
                return getTransactionResp.cnisLayout.rows[rowIndex][columnIndex]
            }
            // Any unmatched description gets this one shared fallback, whatever the indices are.
            return getTransactionResp.allIndexRanges
        }
    }
}
