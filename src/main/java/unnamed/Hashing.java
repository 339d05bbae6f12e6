package unnamed;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Hashing {
  /** Supported hashing algorithms. */
  private static final String[] SUPPORTED_ALGORITHMS = new String[] {
    "SHA-256",
    "SHA-384",
    "SHA-512"
  };

  /**
   * @param input
   *          The String to generate the SHA-256 digest from. Must be String of unicode
   *          characters encoded in UTF-8
   * @return The calculated SHA-256 digest of the input as an encoded String.
   */
  public static String hashSha256(final String input){
    // Returns "" for null or empty input rather than a digest of zero bytes.
    return hashWithAlgorithm(input, "SHA-256") ;
  }

  /**
   * Calculates an encoded hash of the given <i>input</i>.
   * @param input
   *          the input in String format. must be a String of unicode characters encoded
   *          in UTF-8
   * @param algorithm
   *          must be one of "SHA-256", "SHA-384" or "SHA-512"
   * @return the encoded String or an empty String in case an error occurs
   */
  private static String hashWithAlgorithm(final String input,
                                  final String algorithm) {
    if (TextUtils.isEmpty(input)) {
      return "";
    }
    if (TextUtils.isEmpty(algorithm)) {
      return "";
    }
    // Names outside SUPPORTED_ALGORITHMS give "", the same value as empty input, so callers cannot
    // tell the two apart.
    if (!isSupportedAlgorithm(algorithm)) {
      return "";
    }
    byte[] inputBytes;
    try {
      // UTF-8 is a charset every Java platform must support, so the fallback below is not expected
      // to run.
      inputBytes = input.getBytes("UTF-8");
    } catch (UnsupportedEncodingException ex) {
      inputBytes = new byte[]{};
    }
    // Digest length follows the algorithm: 32 bytes for SHA-256, 48 for SHA-384, 64 for SHA-512.
    final byte[] digest = computeDigest(inputBytes, algorithm);
    return ByteEncoding.encode(digest);
  }

  /**
   * Calculates a digest for the given input using the algorithm specified.
   *
   * @param input
   *          The input for which the digest should be calculated.
   * @param algorithm
   *          The name of the algorithm to use. Must be one of "SHA-256", "SHA-384" or "SHA-512".
   * @return The digest for the input and algorithm provided.
   */
  private static byte[] computeDigest(final byte[] input, final String algorithm) {
    if (input == null) {
      return new byte[]{};
    }
    if (TextUtils.isEmpty(algorithm)) {
      return new byte[]{};
    }
    if (!isSupportedAlgorithm(algorithm)) {
      return new byte[]{};
    }
    try {
      // A new MessageDigest is made per call, so concurrent callers share no digest state.
      final MessageDigest digest = MessageDigest.getInstance(algorithm);
      digest.update(input);
      return digest.digest();
    } catch (NoSuchAlgorithmException ex) {
      return new byte[]{};
    }
  }

  /**
   * @param algorithm
   *          to be checked if it is supported
   * @return true if the given algorithm is supported, false otherwise
   */
  private static boolean isSupportedAlgorithm(final String algorithm) {
    boolean algorithmSupported = false;
    for (final String supportedAlgorithm : SUPPORTED_ALGORITHMS) {
      // The match is exact and case-sensitive, so "sha-256" is rejected.
      if (supportedAlgorithm.equals(algorithm)) {
        algorithmSupported = true;
        break;
      }
    }
    return algorithmSupported;
  }
}
