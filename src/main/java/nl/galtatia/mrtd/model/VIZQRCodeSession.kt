/*
 * Holds a decoded QR code payload and its QR code type as a mutable serializable value, with the
 * JVM accessor names fixed through JvmName. copy makes a new instance with the same two values.
 * Equality and hashing use both values, and toString prints both, including the full payload.
 */
package nl.galtatia.mrtd.model

import java.io.Serializable
import java.util.Objects

class VIZQRCodeSession(
    @get:JvmName("getQRCodeType")
    @set:JvmName("setQRCodeType")
    var qrCodeType: QRCodeType,
    @get:JvmName("getQRResult")
    @set:JvmName("setQRResult")
    var qrResult: String,
) : Serializable {
    internal fun copy(): VIZQRCodeSession {
        return VIZQRCodeSession(qrCodeType, qrResult)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The exact class comparison means a subclass instance never equals a base instance.
        if (other == null || VIZQRCodeSession::class.java != other::class.java) {
            return false
        }
        val session: VIZQRCodeSession = other as VIZQRCodeSession
        return qrCodeType == session.qrCodeType &&
            qrResult == session.qrResult
    }

    override fun hashCode(): Int {
        return Objects.hash(qrCodeType, qrResult)
    }

    override fun toString(): String {
        return "VIZQRCodeSession{" + "qrCodeType=" + qrCodeType + ", qrResult='" + qrResult + '\'' + '}'
    }

    companion object {
        private const val serialVersionUID = -1L
    }
}
