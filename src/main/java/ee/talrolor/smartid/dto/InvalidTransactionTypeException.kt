/*
 * IOException carrying the fixed error code 1005, which toString places before the standard class
 * name and message.
 */
package ee.talrolor.smartid.dto

import java.io.IOException

class InvalidTransactionTypeException(message: String) : IOException(message) {
    val errorCode: Long = 1005L

    override fun toString(): String {
        return "InvalidTransactionTypeException{code=$errorCode} ${super.toString()}"
    }

    companion object {
        private const val serialVersionUID: Long = 9186365372349500094L
    }
}
