/*
 * Holds the machine-readable zone text read from a document together with its MRZ type, as a
 * serializable value. The withMRZ factory builds a session and rejects text whose length fails the
 * type's hasProperLength check once newlines and outer whitespace are removed. The public
 * constructor does no such check. Equality and hashing use both fields, and toString masks the MRZ
 * text.
 */
package nl.galtatia.mrtd.model

import java.io.Serializable
import java.util.Objects

class VIZOCRSession(
    var mrzType: MRZType,
    @get:JvmName("getMRZ")
    val mrz: String
) : Serializable {

    internal fun copy(): VIZOCRSession {
        return VIZOCRSession(mrzType, mrz)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null) {
            return false
        }
        if (VIZOCRSession::class.java != other::class.java) {
            return false
        }

        val session = other as VIZOCRSession
        return mrzType === session.mrzType && mrz == session.mrz
    }

    override fun hashCode(): Int {
        return Objects.hash(mrzType, mrz)
    }

    override fun toString(): String {
        return "VIZOCRSession [mrzType=$mrzType, MRZ=***]"
    }

    companion object {
        private const val serialVersionUID = -1L

        @JvmStatic
        fun withMRZ(mrzType: MRZType, mrz: String): VIZOCRSession {
            // The check runs inside apply, so a failing MRZ throws before the new instance reaches
            // the caller.
            return VIZOCRSession(mrzType, mrz).apply {
                // The length is checked without newlines and surrounding whitespace
                val compactMrz = mrz.replace("\n", "").trim { it <= ' ' }
                if (!mrzType.hasProperLength(compactMrz)) {
                    throw IllegalArgumentException(
                        "MRZ type ${mrzType.name}" +
                            "Should be ${mrzType.length} long excluding " +
                            "${mrzType.numberOfLines - 1} newlines"
                    )
                }
            }
        }
    }
}
