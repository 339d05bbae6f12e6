/*
 * Pairs a KeyReference with a PIN and exposes the reference's tseTag and value as properties,
 * copied once at construction. The PIN is hidden whenever the object is printed.
 */
package ee.talrolor.smartid.dto

data class EncryptKeyReference(private val reference: KeyReference, val keyPin: String) {
    val tseTag: String = reference.tseTag
    val keyReferenceValue: String = reference.value

    /**
     * The PIN is replaced by asterisks so that logging this object never prints it.
     */
    override fun toString(): String = "EncryptKeyReference(reference=$reference, keyPin='****', tseTag='$tseTag', keyReferenceValue='$keyReferenceValue')"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EncryptKeyReference) return false

        // tseTag and keyReferenceValue are taken from reference, so comparing reference and keyPin
        // covers them too.
        if (reference != other.reference) return false
        if (keyPin != other.keyPin) return false
        return true
    }

    override fun hashCode(): Int {
        var result = reference.hashCode()
        result = 31 * result + keyPin.hashCode()
        return result
    }
}
