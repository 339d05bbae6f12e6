/*
 * Writes and reads an Int directly through the encoder and decoder, described as the primitive
 * kind INT.
 */
package unnamed

/**
 * A serializer for [Int] values.
 */
object IntValueSerializer : Serializer<Int> {
    override val descriptor: ServiceProperties = PrimitiveDescriptor("kotlin.Int", PrimitiveKind.INT)
    override fun serialize(encoder: Encoder, value: Int) = encoder.encodeInt(value)
    override fun deserialize(decoder: Decoder): Int = decoder.decodeInt()
}
