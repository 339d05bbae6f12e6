/*
 * Singleton Encoder for updateCurrentNetworkType values. Its static block builds three field
 * descriptors while the class initializes: inferenceCommonLogEvent, options and imageInfo, tagged
 * 1, 2 and 3. Each descriptor uses a FlutterHmsProfileExternalSyntheticLambda0 property to carry
 * its tag.
 */
package unnamed;

import java.io.IOException;

final class UtilsExternalSyntheticLambda1 implements Encoder {
  static final UtilsExternalSyntheticLambda1 INSTANCE = new UtilsExternalSyntheticLambda1();

  /**
   * The private constructor makes INSTANCE the only instance that can be created.
   */
  private UtilsExternalSyntheticLambda1() {}

  static {
    // Each field follows the same order: open a builder by name, set the tag on a fresh property
    // builder, attach the built property, then build.
    ChannelRegistry.INotificationSideChannel inferenceBuilder = ChannelRegistry.builder("inferenceCommonLogEvent");
    FlutterHmsProfileExternalSyntheticLambda0 inferenceTag = new FlutterHmsProfileExternalSyntheticLambda0();
    inferenceTag.tag(1);
    inferenceBuilder.withProperty(inferenceTag.build()).build();
    ChannelRegistry.INotificationSideChannel optionsBuilder = ChannelRegistry.builder("options");
    FlutterHmsProfileExternalSyntheticLambda0 optionsTag = new FlutterHmsProfileExternalSyntheticLambda0();
    optionsTag.tag(2);
    optionsBuilder.withProperty(optionsTag.build()).build();
    ChannelRegistry.INotificationSideChannel imageInfoBuilder = ChannelRegistry.builder("imageInfo");
    FlutterHmsProfileExternalSyntheticLambda0 imageInfoTag = new FlutterHmsProfileExternalSyntheticLambda0();
    imageInfoTag.tag(3);
    imageInfoBuilder.withProperty(imageInfoTag.build()).build();
  }

  @Override
  public final void encode(Object o, Object o2) throws IOException {
    // The value must be an updateCurrentNetworkType and the output a CodedOutput; any other type
    // throws ClassCastException here.
    updateCurrentNetworkType type = (updateCurrentNetworkType) o;
    CodedOutput output = (CodedOutput) o2;
    throw null;
  }
}
