/*
 * Declares a single transform that takes an input, four JwsSignature values and a byte array, and
 * returns bytes or throws TransformException.
 */
package unnamed;

public interface UserFeedbackTransformer extends TransformerBase {
    byte[] transform(final TransformInput input, final JwsSignature signature1, final JwsSignature signature2, final JwsSignature signature3, final JwsSignature signature4, final byte[] data) throws TransformException;
}
