/*
 * Singleton Encoder for LogLevel values with a private constructor, leaving INSTANCE as the only
 * instance, and one field descriptor named format.
 */
package unnamed;

import java.io.IOException;

final class getHaStorageId implements Encoder {
  static final getHaStorageId INSTANCE = new getHaStorageId();

  private getHaStorageId() {}

  private static final ChannelRegistry formatKey;

  static {
    ChannelRegistry.INotificationSideChannel formatBuilder = ChannelRegistry.builder("format");
    // The format field gets tag 1 on a CommonConstantReqAccessTokenParam descriptor, attached to
    // the builder as its property.
    CommonConstantReqAccessTokenParam fmtProto = new CommonConstantReqAccessTokenParam(); fmtProto.setTag(1);
    formatKey = formatBuilder.withProperty(fmtProto.build()).build();
  }

  @Override
  public final void encode(Object logRequest, Object out) throws IOException {
    LogLevel request = (LogLevel) logRequest;
    CodedOutput output = (CodedOutput) out;
    throw null;
  }
}
