package unnamed

/**
 * The log's DG7 section: whether the data group holds a handwritten signature image.
 */
class SignaturePresence {
    internal var handwrittenSignaturePresent: Boolean? = null
}
