package unnamed

import org.jmrtd.AccessKeySpec

/** The basic access protection (BAP) key of a driving licence chip: the key string of its MRZ. */
class EDLKeySpec(val keyString: String) : AccessKeySpec {
    override fun getAlgorithm(): String = "BAP"

    override fun getKey(): ByteArray = keyString.toByteArray()
}
