/*
 * Holds one value together with the confidence and source it came from. A later candidate replaces
 * it only with strictly higher confidence. Both consolidate overloads go through the
 * three-argument one, and copy makes a new holder that shares the same value and source objects.
 */
package nl.galtatia.mrtd.model

import java.io.Serializable

class ConsolidatedValue<T : Serializable> : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }

    /**
     * An empty holder at confidence 0 accepts any candidate with positive confidence.
     */
    constructor() {
        this.value = null
        this.confidence = 0.0f
        this.source = null
    }

    constructor(value: T?, confidence: Float, source: Source?) {
        this.value = value
        this.confidence = confidence
        this.source = source
    }

    var value: T? = null
        private set

    var confidence: Float = 0.0f
        private set

    var source: Source? = null
        private set

    // The alternative replaces the current value only when its confidence is strictly higher.
    fun consolidate(altValue: T?, altConfidence: Float, altSource: Source?): Boolean {
        // With 0.7 held, a candidate at 0.9 replaces value, source and confidence together, while
        // 0.7 or less leaves all three unchanged. A null altValue with higher confidence clears
        // the value.
        if (altConfidence > confidence) {
            value = altValue
            source = altSource
            confidence = altConfidence
            return true
        }
        return false
    }

    /**
     * A null holder changes nothing and returns false.
     */
    fun consolidate(otherValue: ConsolidatedValue<T>?): Boolean {
        return if (otherValue != null) {
            consolidate(otherValue.value, otherValue.confidence, otherValue.source)
        } else {
            false
        }
    }

    internal fun copy(): ConsolidatedValue<T> {
        return ConsolidatedValue(value, confidence, source)
    }

    enum class SourceType {
        VISUAL_AUTOMATIC,
        VISUAL_MANUAL,
        CHIP,
        DTC
    }

    /**
     * Kept alongside each value so a reader can see what kind of origin, and which named one,
     * supplied the winning candidate.
     */
    class Source(
        val type: SourceType,
        val name: String
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 1L
        }
    }
}
