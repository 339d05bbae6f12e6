/*
 * Holds an integer status; toString formats 404 as "Status: 404", with a null Locale so no
 * localisation applies.
 */
package unnamed

class StatusResponse(@JvmField val status: Int) {
    override fun toString(): String {
        return String.format(null, "Status: %d", status)
    }
}
