/*
 * Singleton encoder for ErrorDetails values, reached through INSTANCE since the constructor is
 * private. Its static initializer registers a channel named errorCode that carries one property,
 * whose field tag is 1.
 */
package unnamed;

import java.io.IOException;

final class ErrorDetailsEncoder implements Encoder {
  static final ErrorDetailsEncoder INSTANCE = new ErrorDetailsEncoder();

  private ErrorDetailsEncoder() {
  }

  static {
    ChannelRegistry.Builder builder = ChannelRegistry.builder("errorCode");
    FieldTagBuilder tagBuilder = new FieldTagBuilder();
    tagBuilder.setTag(1);
    builder.withProperty(tagBuilder.build()).build();
  }

  @Override
  public final void encode(Object value, Object output) throws IOException {
    ErrorDetails errorDetails = (ErrorDetails) value;
    CodedOutput codedOutput = (CodedOutput) output;
    throw null;
  }
}
