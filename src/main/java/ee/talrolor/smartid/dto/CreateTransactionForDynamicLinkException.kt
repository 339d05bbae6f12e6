/*
 * An IOException carrying a numeric error code, which toString prints before the inherited
 * exception text.
 */
package ee.talrolor.smartid.dto

import java.io.IOException

class CreateTransactionForDynamicLinkException(
    message: String, val errorCode: Long
) : IOException(message) {
    override fun toString(): String {
        return "CreateTransactionForDynamicLinkException{code=" + errorCode + "} " + super.toString()
    }

    companion object {
        /**
         * Fixed serialization version for this exception class.
         */
        private const val serialVersionUID = -1009999272553213297L
    }
}
