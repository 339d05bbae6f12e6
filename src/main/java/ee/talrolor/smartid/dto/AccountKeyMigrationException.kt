package ee.talrolor.smartid.dto

import java.io.IOException

/**
 * <p>No account key migration found from the source TSE version to the target TSE version</p>
 *
 * <br><br>Error code: <b>50028</b>
 */
class AccountKeyMigrationException : IOException {

    val errorCode: Long = 50028

    constructor(message: String, cause: Throwable? = null) : super(message, cause)

    /**
     * For 100300 and 110000 the message reads "Account key migration from TSE version 100300 to
     * 110000 not found."
     */
    constructor(fromVersionCode: Long, toVersionCode: Long, cause: Throwable? = null) : this(
        "Account key migration from TSE version " + fromVersionCode + " to " + toVersionCode +
                " not found.",
        cause
    )

    /**
     * Prefixes the standard Throwable text with {code=50028}.
     */
    override fun toString(): String {
        val errorCode: Long = this.errorCode
        val superString: String = super.toString()
        return "AccountKeyMigrationException{code=${errorCode}} ${superString}"
    }

    private companion object {
        private const val serialVersionUID: Long = -28045
    }
}
