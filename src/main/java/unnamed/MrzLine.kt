/*
 * Parses a line of up to 30 characters into a one-character document code, a one-character subtype
 * and a name, and toString rebuilds that line. Only a 30-character line has its last character
 * compared with CheckDigit.compute, and a mismatch is only logged. toString pads the name to 27
 * characters and appends a new check digit, giving 2 + 27 + 1 = 30 characters.
 */
package unnamed

import java.io.Serializable
import java.util.Locale
import java.util.Objects
import java.util.logging.Logger
import kotlin.math.min

class MrzLine(rawLine: String) : Serializable {

    private var name: String? = null
    val documentCode: String
    val documentSubtype: String

    init {
        var rawLine = rawLine.replace("\n", "")
        rawLine = rawLine.uppercase(Locale.getDefault())
        rawLine = rawLine.trim { it <= ' ' }
        if (rawLine.length > 30) {
            throw IllegalArgumentException("Could not parse MRZ: MRZ string too long")
        }
        // Shorter lines skip the check. A line of fewer than two characters makes the substring
        // calls below throw.
        if (rawLine.length == 30) {
            val checkDigit = rawLine[29]
            val claimedCheckDigit = CheckDigit.compute(rawLine.substring(0, 29))
            if (checkDigit != claimedCheckDigit) {
                logger.warning("Wrong check digit")
            }
        }
        documentCode = rawLine.substring(0, 1)
        documentSubtype = rawLine.substring(1, 2)
        // The name runs from index 2 up to index 28, so it holds at most 27 characters and never
        // includes the check digit; for example, a 10-character line gives an 8-character name.
        var mrzName = rawLine.substring(2, min(rawLine.length, 29))
        // Strip trailing fillers and surrounding whitespace
        mrzName = mrzName.trim { it <= ' ' }.trimEnd('<').trim { it <= ' ' }
        name = mrzName
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other !is MrzLine) {
            return false
        }
        val that = other as MrzLine?
        return documentSubtype == that!!.documentSubtype && name == that.name && documentCode == that.documentCode
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, so the two stay consistent.
        return Objects.hash(documentSubtype, name, documentCode)
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(documentCode)
        builder.append(documentSubtype)
        val name = this.name
        // Name field is upper-cased, non-MRZ characters become fillers, padded to 27 characters
        val formattedName = if (name != null) {
            require(name.length <= 27) { "Argument too wide (" + name.length + " > 27)" }
            val padded = StringBuilder()
            val upperName = name.uppercase(Locale.getDefault()).trim { it <= ' ' }
            for (c in upperName) {
                // Any character other than a digit, A–Z or the filler becomes a filler; for
                // example, a space between names turns into '<'.
                if ("<0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(c) == -1) {
                    padded.append('<')
                } else {
                    padded.append(c)
                }
            }
            while (padded.length < 27) {
                padded.append("<")
            }
            padded.toString()
        } else {
            ""
        }
        builder.append(formattedName)
        // The check digit covers everything built so far: the code, the subtype and the padded
        // name.
        return builder.append(CheckDigit.compute(builder.toString())).toString()
    }

    companion object {
        @JvmField
        val logger: Logger = Logger.getLogger("nl.galtatia.mrtd.model")
    }
}
