/*
 * Singleton Encoder for InferenceStatsEntry objects. Its static blocks build three field
 * descriptors through ChannelRegistry builders, each pairing a field name with a tag from
 * ProtoTagBuilder. They are logEventKey with tag 1, eventCount with 2 and inferenceDurationStats
 * with 3.
 */
package unnamed;

import java.io.IOException;

final class InferenceStatsEncoder implements Encoder {
  static final InferenceStatsEncoder INSTANCE = new InferenceStatsEncoder();

  private static final ChannelRegistry logEventKeyKey;
  private static final ChannelRegistry eventCountKey;
  private static final ChannelRegistry inferenceDurationStatsKey;

  static {
    ChannelRegistry.Builder c =
        ChannelRegistry.builder("logEventKey");
    ProtoTagBuilder distributeTags = new ProtoTagBuilder();
    distributeTags.setTag(1);
    logEventKeyKey = c.withProperty(distributeTags.build()).build();
  }
  static {
    ChannelRegistry.Builder c =
        ChannelRegistry.builder("eventCount");
    ProtoTagBuilder distributeTags = new ProtoTagBuilder();
    distributeTags.setTag(2);
    eventCountKey = c.withProperty(distributeTags.build()).build();
  }
  static {
    ChannelRegistry.Builder c =
        ChannelRegistry.builder("inferenceDurationStats");
    ProtoTagBuilder distributeTags = new ProtoTagBuilder();
    distributeTags.setTag(3);
    inferenceDurationStatsKey = c.withProperty(distributeTags.build()).build();
  }

  @Override
  public final void encode(Object obj, Object paramOutput) throws IOException {
    InferenceStatsEntry stats = (InferenceStatsEntry) obj;
    CodedOutput output = (CodedOutput) paramOutput;
    throw null;
  }

  /**
   * A private constructor leaves INSTANCE as the only instance.
   */
  private InferenceStatsEncoder() {}
}
