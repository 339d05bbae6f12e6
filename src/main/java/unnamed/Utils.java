/*
 * Singleton Encoder for setLargeIconUrl values. Its static block builds four field descriptors
 * while the class initializes: errorCode, imageInfo, isColdCall and params, tagged 1 through 4.
 * Each descriptor uses a FlutterHmsProfileExternalSyntheticLambda0 property to carry its tag.
 */
package unnamed;

import java.io.IOException;

final class Utils implements Encoder {
  static final Utils INSTANCE = new Utils();

  /**
   * The private constructor makes INSTANCE the only instance that can be created.
   */
  private Utils() {}

  static {
    // Every field goes through the same sequence: builder by name, fresh property builder given
    // the tag, property attached, descriptor built.
    ChannelRegistry.INotificationSideChannel errorCodeBuilder = ChannelRegistry.builder("errorCode");
    FlutterHmsProfileExternalSyntheticLambda0 errorCodeTag = new FlutterHmsProfileExternalSyntheticLambda0();
    errorCodeTag.tag(1);
    errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    ChannelRegistry.INotificationSideChannel imageInfoBuilder = ChannelRegistry.builder("imageInfo");
    FlutterHmsProfileExternalSyntheticLambda0 imageInfoTag = new FlutterHmsProfileExternalSyntheticLambda0();
    imageInfoTag.tag(2);
    imageInfoBuilder.withProperty(imageInfoTag.build()).build();
    ChannelRegistry.INotificationSideChannel isColdCallBuilder = ChannelRegistry.builder("isColdCall");
    FlutterHmsProfileExternalSyntheticLambda0 isColdCallTag = new FlutterHmsProfileExternalSyntheticLambda0();
    isColdCallTag.tag(3);
    isColdCallBuilder.withProperty(isColdCallTag.build()).build();
    ChannelRegistry.INotificationSideChannel paramsBuilder = ChannelRegistry.builder("params");
    FlutterHmsProfileExternalSyntheticLambda0 paramsTag = new FlutterHmsProfileExternalSyntheticLambda0();
    paramsTag.tag(4);
    paramsBuilder.withProperty(paramsTag.build()).build();
  }

  @Override
  public final void encode(Object o, Object o2) throws IOException {
    // The value must be a setLargeIconUrl and the output a CodedOutput; any other type throws
    // ClassCastException here.
    setLargeIconUrl url = (setLargeIconUrl) o;
    CodedOutput output = (CodedOutput) o2;
    throw null;
  }
}
