/*
 * Singleton Encoder that writes the getFormat result of a getSimCountryCode value to a CodedOutput
 * under the format field, tagged 1.
 */
package unnamed;

import java.io.IOException;

final class UtilsExternalSyntheticLambda0 implements Encoder {
  static final UtilsExternalSyntheticLambda0 INSTANCE = new UtilsExternalSyntheticLambda0();

  private UtilsExternalSyntheticLambda0() {}

  private static final ChannelRegistry formatCodec;

  static {
    ChannelRegistry.INotificationSideChannel formatBuilder = ChannelRegistry.builder("format");
    FlutterHmsProfileExternalSyntheticLambda0 formatTag = new FlutterHmsProfileExternalSyntheticLambda0();
    formatTag.tag(1);
    // Building the descriptor once in a static final field lets every encode call reuse it.
    formatCodec = formatBuilder.withProperty(formatTag.build()).build();
  }

  @Override
  public final void encode(Object o, Object o2) throws IOException {
    getSimCountryCode code = (getSimCountryCode) o;
    CodedOutput output = (CodedOutput) o2;
    // Both casts run first, so a wrong argument type throws ClassCastException before anything is
    // added to the output.
    output.add(formatCodec, code.getFormat());
  }
}
