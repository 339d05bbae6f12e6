package nl.galtatia.mrtd.model

import java.io.Serializable
import java.util.Objects

/** Result for a specific quality criterion. */
class QualityCriterion (var isRequired // Whether this criterion is considered mandatory for extraction to be successful.
                        : Boolean, var result // The result for this criterion.
                        : Result
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }

    /**
     * Equal when both the required flag and the result match; instances of subclasses never count
     * as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || QualityCriterion::class.java != other.javaClass) return false
        val that = other as QualityCriterion
        return isRequired == that.isRequired && result == that.result
    }

    /**
     * Built from mutable fields: changing one while stored in a hash-based collection makes it
     * unfindable.
     */
    override fun hashCode(): Int {
        return Objects.hash(isRequired, result)
    }

    override fun toString(): String {
        return "QualityCriterion[" +
                "required=" + isRequired + ", " +
                "result=" + result + ']'
    }

    /** Possible results for quality checks. */
    enum class Result {
        /** The check passed for the current frame. */
        PASSED,

        /** The check did not pass for the current frame. */
        FAILED,

        /**
         * The check did not pass for the current frame, but a change in circumstances (the user moving the document a bit) can make it pass.
         */
        DEGRADED,

        /**
         * The criterion is disabled.
         */
        DISABLED
    }
}
