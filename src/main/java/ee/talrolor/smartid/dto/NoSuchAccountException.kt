/*
 * IOException carrying the fixed error code 50038, which toString places before the standard class
 * name and message.
 */
package ee.talrolor.smartid.dto

import java.io.IOException

class NoSuchAccountException(message: String) : IOException(message) {
    val errorCode: Long = 50038L

    override fun toString(): String {
        return "NoSuchAccountException{code=$errorCode} ${super.toString()}"
    }

    companion object {
        private const val serialVersionUID: Long = -1731252272073044675L
    }
}
