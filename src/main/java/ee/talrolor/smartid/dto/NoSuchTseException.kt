/*
 * IOException carrying the fixed error code 50027, which toString places before the standard class
 * name and message.
 */
package ee.talrolor.smartid.dto

import java.io.IOException

class NoSuchTseException(message: String) : IOException(message) {
    val errorCode: Long = 50027L

    override fun toString(): String {
        return "NoSuchTseException{code=$errorCode} ${super.toString()}"
    }

    companion object {
        private const val serialVersionUID: Long = -7618010442219362519L

        /**
         * Builds the exception for a key label that matched no TSE. The label is put between
         * double quotes exactly as passed, followed by a hint to check the configuration.
         */
        fun fromKeyLabel(label: String): NoSuchTseException {
            return NoSuchTseException(
                "TSE with TSE key label \"$label\" not found. Check the integration configuration and " +
                        "TSE key labels used by Service and Core."
            )
        }
    }
}
