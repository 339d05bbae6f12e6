/*
 * Defines an IOException that carries a numeric errorCode. Its toString puts "code=" and the code
 * in front of the usual exception text.
 */
package ee.talrolor.smartid.dto

import java.io.IOException

class CreateTransactionForDeviceLinkException(
    message: String,
    val errorCode: Long
) : IOException(message) {
    override fun toString(): String {
        return "CreateTransactionForDeviceLinkException{" +
            "code=" + errorCode +
            "} " +
            super.toString()
    }

companion object {
 private const val serialVersionUID = -1009999272553213297L
}
}
