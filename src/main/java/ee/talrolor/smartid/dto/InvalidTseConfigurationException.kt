/*
 * Unchecked exception carrying the fixed error code 1032. Callers need not declare it, and
 * toString prefixes the code to the usual text.
 */
package ee.talrolor.smartid.dto

class InvalidTseConfigurationException(message: String) : RuntimeException(message) {
    val errorCode: Long = 1032L

    override fun toString(): String {
        return "InvalidTseConfigurationException{code=$errorCode} ${super.toString()}"
    }

    companion object {
        private const val serialVersionUID: Long = 8513101931515497466L
    }
}
