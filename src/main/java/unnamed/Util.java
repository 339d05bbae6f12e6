/*
 * Singleton Encoder for void_ values. Its static block builds three field descriptors:
 * inferenceCommonLogEvent, options and imageInfo, tagged 1, 2 and 3. Each descriptor carries a
 * getHMSFingerprint property holding its tag and is kept in a static final field.
 */
package unnamed;

import java.io.IOException;

final class Util implements Encoder {
  static final Util INSTANCE = new Util();

  /**
   * The private constructor makes INSTANCE the only instance that can be created.
   */
  private Util() {}

  private static final ChannelRegistry inferenceCommonLogCodec;
  private static final ChannelRegistry optionsCodec;
  private static final ChannelRegistry imageInfoCodec;

  static {
    // For each field the steps are the same: open a builder by field name, give a fresh
    // getHMSFingerprint its tag, attach the built property, then build the descriptor.
    ChannelRegistry.INotificationSideChannel inferenceBuilder = ChannelRegistry.builder("inferenceCommonLogEvent");
    getHMSFingerprint inferenceTag = new getHMSFingerprint();
    inferenceTag.tag(1);
    inferenceCommonLogCodec = inferenceBuilder.withProperty(inferenceTag.build()).build();
    ChannelRegistry.INotificationSideChannel optionsBuilder = ChannelRegistry.builder("options");
    getHMSFingerprint optionsTag = new getHMSFingerprint();
    optionsTag.tag(2);
    optionsCodec = optionsBuilder.withProperty(optionsTag.build()).build();
    ChannelRegistry.INotificationSideChannel imageInfoBuilder = ChannelRegistry.builder("imageInfo");
    getHMSFingerprint imageInfoTag = new getHMSFingerprint();
    imageInfoTag.tag(3);
    imageInfoCodec = imageInfoBuilder.withProperty(imageInfoTag.build()).build();
  }

  @Override
  public final void encode(Object o, Object o2) throws IOException {
    // The value must be a void_ and the output a CodedOutput; any other type throws
    // ClassCastException here.
    void_ event = (void_) o;
    CodedOutput output = (CodedOutput) o2;
    throw null;
  }
}
