/*
 * Singleton Encoder for onInterceptTouchEvent values. Its static block builds two field
 * descriptors, deviceInfos tagged 1 and errorInfo tagged 2, each carrying a
 * CommonConstantReqAccessTokenParam property that holds the tag.
 */
package unnamed;

import java.io.IOException;

final class UserDetectResponse implements Encoder {
  static final UserDetectResponse INSTANCE = new UserDetectResponse();

  /**
   * The private constructor makes INSTANCE the only instance that can be created.
   */
  private UserDetectResponse() {}

  private static final ChannelRegistry deviceInfosCodec;
  private static final ChannelRegistry errorInfoCodec;

  static {
    // Each descriptor follows the same steps: open a builder named after the field, set the tag on
    // a fresh property builder, attach the built property, then build and store the result.
    ChannelRegistry.INotificationSideChannel deviceInfosBuilder = ChannelRegistry.builder("deviceInfos");
    CommonConstantReqAccessTokenParam deviceInfosTag = new CommonConstantReqAccessTokenParam();
    deviceInfosTag.tag(1);
    deviceInfosCodec = deviceInfosBuilder.withProperty(deviceInfosTag.build()).build();
    ChannelRegistry.INotificationSideChannel errorInfoBuilder = ChannelRegistry.builder("errorInfo");
    CommonConstantReqAccessTokenParam errorInfoTag = new CommonConstantReqAccessTokenParam();
    errorInfoTag.tag(2);
    errorInfoCodec = errorInfoBuilder.withProperty(errorInfoTag.build()).build();
  }

  @Override
  public final void encode(Object o, Object o2) throws IOException {
    // The value must be an onInterceptTouchEvent and the output a CodedOutput; any other type
    // throws ClassCastException here.
    onInterceptTouchEvent event = (onInterceptTouchEvent) o;
    CodedOutput output = (CodedOutput) o2;
    throw null;
  }
}
