/*
 * Singleton encoder for error payloads, whose class initialization builds a channel descriptor
 * named errorCode with one property tagged 1.
 */
package unnamed;

import java.io.IOException;

final class ErrorCodeEncoder implements Encoder {
  static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();

  static {
    ChannelRegistry.DescriptorBuilder builder = ChannelRegistry.builder("errorCode");
    PropertyBuilder property = new PropertyBuilder();
    property.tag(1);
    builder.withProperty(property.build()).build();
  }

  private ErrorCodeEncoder() {}

  // Nothing is written; encoding always fails after the casts.
  @Override
  public final void encode(Object object, Object target) throws IOException {
    // A non-ErrorPayload object or a non-CodedOutput target fails here with ClassCastException.
    ErrorPayload payload = (ErrorPayload) object;
    CodedOutput output = (CodedOutput) target;
    throw null;
  }
}
