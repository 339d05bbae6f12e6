package unnamed

/**
 * Equality policy that treats two values as equal when they are equal by `==`.
 */
internal object StructuralEquality : EqualityPolicy<Any?> {
    /**
     * Kotlin == delegates to equals on first, and null equals only null.
     */
    override fun areEqual(first: Any?, second: Any?): Boolean {
        return first == second
    }

    override fun toString(): String {
        return "StructuralEqualityPolicy"
    }
}
