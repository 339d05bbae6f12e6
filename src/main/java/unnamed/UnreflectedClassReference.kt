/*
 * Wraps a Java Class as a JavaClassContainer whose equality and hash code depend only on that
 * class, not on description.
 */
package unnamed

class UnreflectedClassReference(
    override val jClass: Class<*>,
    private val description: String
) : JavaClassContainer {

    override fun equals(other: Any?): Boolean =
        other is UnreflectedClassReference && jClass == other.jClass

    override fun hashCode(): Int =
        jClass.hashCode()

    override fun toString(): String = "$jClass (Kotlin reflection is not available)"
}
