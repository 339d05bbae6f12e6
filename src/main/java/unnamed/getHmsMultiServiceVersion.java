/*
 * Singleton Encoder, private constructor and one INSTANCE, whose encode writes nothing and reports
 * the class of the object it received.
 */
package unnamed;

public final class getHmsMultiServiceVersion implements Encoder {
  public static final getHmsMultiServiceVersion INSTANCE = new getHmsMultiServiceVersion();

  private getHmsMultiServiceVersion() {}

  // Fallback encoder: always fails for the given type.
  @Override
  public final void encode(Object obj, Object objectEncoderContext) {
    CodedOutput output = (CodedOutput) objectEncoderContext;
    int ordinal = hmsVerHigherThan.value;
    // getCanonicalName is null for anonymous or local classes, so the message then ends in null; a
    // null obj fails with NullPointerException before this exception is built.
    throw new EncodingException("Couldn't find encoder for type "
        + obj.getClass().getCanonicalName());
  }
}
