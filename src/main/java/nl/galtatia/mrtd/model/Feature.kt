package nl.galtatia.mrtd.model

import java.io.Serializable
import java.util.Objects

/**
 * A feature of a document.
 */
class Feature : Serializable {

    enum class Result {
        PASSED,
        FAILED,
        DEGRADED
    }

    /** Whether the feature has to be present or is optional. */
    var isRequired: Boolean

    /** The location of the feature. */
    var coordinates: Rect?

    /** The final result of the feature validation. */
    var result: Result

    constructor(isRequired: Boolean, coordinates: Rect?, result: Result) {
        this.isRequired = isRequired
        this.coordinates = coordinates
        this.result = result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true;
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val feature = other as Feature
        return isRequired == feature.isRequired &&
                coordinates == feature.coordinates &&
                result == feature.result
    }

    /**
     * All three fields are mutable, so changing one while the object sits in a hash set or as a
     * map key strands it.
     */
    override fun hashCode(): Int {
        return Objects.hash(isRequired, coordinates, result)
    }

    override fun toString(): String {
        return "Feature[required=$isRequired, coordinates=$coordinates, result=$result]"
    }

    /**
     * The result is a new Feature, so reassigning its fields leaves this one untouched; null
     * coordinates stay null.
     */
    internal fun copy(): Feature {
        return Feature(this.isRequired, this.coordinates?.copy(), this.result)
    }

    companion object {
        private val serialVersionUID = 1L
    }
}
