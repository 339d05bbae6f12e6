/*
 * Bundles the glare, sharpness and finger-obstruction criteria into one serializable value, which
 * is compared, hashed and printed field by field.
 */
package nl.galtatia.mrtd.model

import java.io.Serializable
import java.util.Objects

class QualityCriteria(
    /** Whether the document is free of bright spots (glare) */
    var noGlare: QualityCriterion,
    /** Whether the image is sharp enough. */
    var sharpImage: QualityCriterion,
    /** Whether no finger obstructs the document. */
    var noFinger: QualityCriterion) : Serializable {

    /**
     * Shallow copy: both objects share the same mutable QualityCriterion instances, so changing
     * one's isRequired or result shows in both.
     */
    internal fun copy(): QualityCriteria {
        return QualityCriteria(noGlare, sharpImage, noFinger)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || QualityCriteria::class.java != other.javaClass) return false
        val that = other as QualityCriteria
        // Criteria compare by isRequired and result, so two separately built but matching sets are
        // equal.
        return noGlare == that.noGlare && sharpImage == that.sharpImage && noFinger == that.noFinger
    }

    override fun hashCode(): Int {
        return Objects.hash(noGlare, sharpImage, noFinger)
    }

    override fun toString(): String {
        return "QualityCriteria[" +
                "noGlare=" + noGlare + ", " +
                "sharpImage=" + sharpImage + ", " +
                "noFinger=" + noFinger + ']'
    }

    companion object {
        private const val serialVersionUID: Long = 1
    }
}
