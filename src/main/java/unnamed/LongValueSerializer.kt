package unnamed

/**
 * A serializer for [Long] values encoded as [Long].
 */
internal object LongValueSerializer : Serializer<Long> {
    override val descriptor: ServiceProperties = PrimitiveDescriptor("kotlin.Long", PrimitiveKind.LONG)
    /**
     * Writes the full 64-bit value; nothing is narrowed to Int.
     */
    override fun serialize(encoder: Encoder, value: Long) = encoder.encodeLong(value)
    override fun deserialize(decoder: Decoder): Long = decoder.decodeLong()
}
