/*
 * Singleton Encoder for InferenceLogEvent objects. Its static blocks build three field descriptors
 * through ChannelRegistry builders, each pairing a field name with a tag from ProtoTagBuilder.
 * They are inferenceCommonLogEvent with tag 1, imageInfo with 2 and detectorOptions with 3.
 */
package unnamed;

import java.io.IOException;

final class InferenceEventEncoder implements Encoder {
  static final InferenceEventEncoder INSTANCE = new InferenceEventEncoder();

  private static final ChannelRegistry inferenceCommonLogEventKey;
  private static final ChannelRegistry imageInfoKey;
  private static final ChannelRegistry detectorOptionsKey;

  static {
    ChannelRegistry.Builder c =
        ChannelRegistry.builder("inferenceCommonLogEvent");
    ProtoTagBuilder distributeTags = new ProtoTagBuilder();
    distributeTags.setTag(1);
    inferenceCommonLogEventKey = c.withProperty(distributeTags.build()).build();
  }
  static {
    ChannelRegistry.Builder c =
        ChannelRegistry.builder("imageInfo");
    ProtoTagBuilder distributeTags = new ProtoTagBuilder();
    distributeTags.setTag(2);
    imageInfoKey = c.withProperty(distributeTags.build()).build();
  }
  static {
    ChannelRegistry.Builder c =
        ChannelRegistry.builder("detectorOptions");
    ProtoTagBuilder distributeTags = new ProtoTagBuilder();
    distributeTags.setTag(3);
    detectorOptionsKey = c.withProperty(distributeTags.build()).build();
  }

  @Override
  public final void encode(Object obj, Object paramOutput) throws IOException {
    InferenceLogEvent event = (InferenceLogEvent) obj;
    CodedOutput output = (CodedOutput) paramOutput;
    throw null;
  }

  /**
   * A private constructor leaves INSTANCE as the only instance.
   */
  private InferenceEventEncoder() {}
}
