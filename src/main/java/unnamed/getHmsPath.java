/*
 * Singleton Encoder for refreshForMultiService values with three field descriptors, each built
 * once in its own static block during class initialization. The descriptors are logEventKey with
 * tag 1, eventCount with tag 2 and inferenceDurationStats with tag 3, each set on a
 * getHMSFingerprint before build().
 */
package unnamed;

import java.io.IOException;

final class getHmsPath implements Encoder {
  static final getHmsPath INSTANCE = new getHmsPath();
 
  private getHmsPath() {}

  private static final ChannelRegistry logEventKey;

  static {
    ChannelRegistry.INotificationSideChannel logEventBuilder = ChannelRegistry.builder("logEventKey");
    // logEventKey carries tag 1 on its getHMSFingerprint property.
    getHMSFingerprint keyProto = new getHMSFingerprint(); keyProto.setTag(1);
    logEventKey = logEventBuilder.withProperty(keyProto.build()).build();
  }

  private static final ChannelRegistry eventCountKey;

  static {
    ChannelRegistry.INotificationSideChannel eventCountBuilder = ChannelRegistry.builder("eventCount");
    // eventCount carries tag 2, distinct from the other two fields.
    getHMSFingerprint countProto = new getHMSFingerprint(); countProto.setTag(2);
    eventCountKey = eventCountBuilder.withProperty(countProto.build()).build();
  }

  private static final ChannelRegistry durationStatsKey;

  static {
    ChannelRegistry.INotificationSideChannel statsBuilder = ChannelRegistry.builder("inferenceDurationStats");
    // inferenceDurationStats carries tag 3 through the same builder pattern.
    getHMSFingerprint statsProto = new getHMSFingerprint(); statsProto.setTag(3);
    durationStatsKey = statsBuilder.withProperty(statsProto.build()).build();
  }

  @Override
  public final void encode(Object obj, Object objectEncoderContext) throws IOException {
    refreshForMultiService value = (refreshForMultiService) obj;
    CodedOutput output = (CodedOutput) objectEncoderContext;
    throw null;
  }
}
