/*
 * Groups the validation results of four features (document, face image, MRZ and QR code) into one
 * serializable value. Equality and hashing cover all four. copy builds a deep copy by copying each
 * Feature, including its coordinates.
 */
package nl.galtatia.mrtd.model

import java.io.Serializable
import java.util.Objects

/**
 * A set of features.
 */
class Features : Serializable {

    var document: Feature

    var faceImage: Feature

    /** The validity of the MRZ */
    var mrz: Feature

    /** The validity of the QR-code */
    var qRCode: Feature

    constructor(document: Feature, faceImage: Feature, mrz: Feature, qrCode: Feature) {
        this.document = document
        this.faceImage = faceImage
        this.mrz = mrz
        this.qRCode = qrCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null) {
            return false
        }
        if (javaClass != other.javaClass) {
            return false
        }
        val features = other as Features
        return document == features.document && faceImage == features.faceImage && mrz == features.mrz
                && qRCode == features.qRCode
    }

    override fun hashCode(): Int {
        return Objects.hash(document, faceImage, mrz, qRCode)
    }

    override fun toString(): String {
        return "Features [document=$document, faceImage=$faceImage, mrz=$mrz, QRCode=$qRCode]"
    }

    /**
     * Each Feature is copied, so changing the copy's results or coordinates leaves this instance
     * unchanged.
     */
    internal fun copy(): Features {
        return Features(this.document.copy(), this.faceImage.copy(), this.mrz.copy(), this.qRCode.copy())
    }

    companion object {
        private val serialVersionUID = 1L
    }
}
