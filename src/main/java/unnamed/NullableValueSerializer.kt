/*
 * Wraps another serializer with null handling: serialize and deserialize branch on null and pass
 * non-null values to the delegate. Equality and hash follow the delegate, so wrappers of equal
 * delegates compare equal.
 */
package unnamed

/**
 * A wrapper serializer that writes and reads null values itself and hands non-null ones to [delegate].
 */
class NullableValueSerializer<T : Any>(private val delegate: Serializer<T>) : Serializer<T?> {
    override val descriptor: ServiceProperties = NullableDescriptor(delegate.descriptor)
    override fun serialize(encoder: Encoder, value: T?) =
        if (value != null) encoder.encodeNullable(delegate, value)
        else encoder.encodeNull()
    /**
     * The delegate's result is cast to T only after the not-null mark was read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): T? =
        if (decoder.decodeNotNullMark()) decoder.decodeSerializableValue(delegate) as T
        else decoder.decodeNull()
    override fun equals(other: Any?): Boolean =
        this === other || other != null && javaClass == other.javaClass && delegate == (other as NullableValueSerializer<*>).delegate
    override fun hashCode(): Int = delegate.hashCode()
}
