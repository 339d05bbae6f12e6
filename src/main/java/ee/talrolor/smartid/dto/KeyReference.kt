/*
 * Serializable pair of a key reference value and its TSE tag; data class equality compares both
 * fields.
 */
package ee.talrolor.smartid.dto

import java.io.Serializable

data class KeyReference(val value: String, val tseTag: String) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -493565519672797728L
    }
}
