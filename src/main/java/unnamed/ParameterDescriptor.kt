/*
 * Descriptor whose per-parameter data (names, child descriptors, annotations and nullability) is
 * taken from a DescriptorBuilder into arrays at construction and then read by index. Names also go
 * into a set and a name-to-index map for lookup. Equality and the lazily cached hash also take the
 * type parameters into account.
 */
package unnamed

/**
 * Descriptor built from a [DescriptorBuilder], with named parameters and type parameters.
 */
class ParameterDescriptor(
    private val descriptorName: String,
    private val descriptorKind: DescriptorKind,
    private val elementCount: Int,
    typeParameters: List<Descriptor>,
    builder: DescriptorBuilder
) : Descriptor, NamedElements {

    private val descriptorAnnotations: List<Annotation> = builder.annotations
    private val nameSet: Set<String> = builder.names.t()
    private val nameArray: Array<String> = builder.names.toTypedArray()
    private val parameters: Array<Descriptor> = DescriptorArrays.toDescriptorArray(builder.parameters)
    private val parameterAnnotationArray: Array<List<Annotation>> = builder.parameterAnnotations.toTypedArray()
    private val nullableFlags: BooleanArray = builder.nullableFlags.toBooleanArray()
    /**
     * Maps each name to its position, e.g. names [a, b] give a to 0 and b to 1, which indexOfName
     * reads.
     */
    private val indexByName: Map<String, Int> = PairMaps.toMap(nameArray.withIndex().map { it.value to it.index })
    private val typeParameterDescriptors: Array<Descriptor> = DescriptorArrays.toDescriptorArray(typeParameters)

    /**
     * Computed on the first hashCode call and then kept, from this descriptor and its type
     * parameters.
     */
    private val hash: Int by lazy {
        DescriptorHashes.compute(this, typeParameterDescriptors)
    }

    override fun getName(): String = descriptorName

    override fun getKind(): DescriptorKind = descriptorKind

    override fun getParameterCount(): Int = elementCount

    override fun getAnnotations(): List<Annotation> = descriptorAnnotations

    override fun getNames(): Set<String> {
        return nameSet
    }

    /**
     * The index-based getters throw ArrayIndexOutOfBoundsException for an index outside the
     * builder's lists.
     */
    override fun getParameterName(index: Int): String = nameArray[index]

    // Index of the parameter with the given name, or -3 when there is none
    override fun indexOfName(name: String): Int = indexByName[name] ?: -3

    override fun getParameterAnnotations(index: Int): List<Annotation> = parameterAnnotationArray[index]

    override fun getParameter(index: Int): Descriptor = parameters[index]

    override fun isParameterNullable(index: Int): Boolean = nullableFlags[index]

    /**
     * Two descriptors are equal when name, type parameters, parameter count and each parameter's
     * name and kind match; annotations, nullability and parameter names are not compared, so
     * descriptors that differ only in those are equal.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is ParameterDescriptor -> false
        getName() != other.getName() -> false
        !typeParameterDescriptors.contentEquals(other.typeParameterDescriptors) -> false
        else -> {
            val serialDescriptor: Descriptor = this
            val serialDescriptor1 = other as Descriptor

            when {
                serialDescriptor.getParameterCount() != serialDescriptor1.getParameterCount() -> false
                else -> (0 until serialDescriptor.getParameterCount()).all { idx ->
                    serialDescriptor.getParameter(idx).getName() == serialDescriptor1.getParameter(idx).getName() && serialDescriptor.getParameter(idx).getKind() == serialDescriptor1.getParameter(idx).getKind()
                }
            }
        }
    }

    override fun hashCode(): Int = hash

    override fun toString(): String {
        // Lists the first elementCount entries, e.g. name Point with x and y whose descriptors are
        // named Int gives "Point(x: Int, y: Int)"; nameArray and parameters need at least
        // elementCount entries.
        return (0 until elementCount).joinToString(", ", "$descriptorName(", ")") {
            "${nameArray[it]}: ${parameters[it].getName()}"
        }
    }

    override fun isArray(): Boolean = false

    override fun isPlaceholder(): Boolean = false
}
