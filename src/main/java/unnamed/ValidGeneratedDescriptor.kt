/*
 * Descriptor that passes a fixed 1 to its parent and always reports itself valid. Its hash is the
 * parent's hash times 31.
 */
package unnamed

class ValidGeneratedDescriptor(fqn: String, kType: TypeReference<*>) :
    GeneratedDescriptor(fqn, kType, 1) {

    private val valid: Boolean = true
    override fun isValid(): Boolean = valid

    override fun hashCode(): Int = super.hashCode() * 31

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return if (other is ValidGeneratedDescriptor) {
            // Parameters are compared pairwise by index after the counts match, so order matters:
            // the same names in another order make the descriptors unequal.
            name == other.name &&
                    other.valid &&
                    typeParameters() contentEquals other.typeParameters() &&
                    parameterCount == other.parameterCount && ((0 until parameterCount).all { getParameter(it).name == other.getParameter(it).name && getParameter(it).kind == other.getParameter(it).kind })
        } else {
            false
        }
    }
}
