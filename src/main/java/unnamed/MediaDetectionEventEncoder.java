/*
 * Encoder for MediaDetectionEvent written to a CodedOutput, reached through the single INSTANCE
 * because the constructor is private. Class loading builds four field descriptors: callingSource
 * with tag 1, supportedFormats with 2, durationMs with 3 and errorCode with 4.
 */
package unnamed;

import java.io.IOException;

final class MediaDetectionEventEncoder implements Encoder {
   static final MediaDetectionEventEncoder INSTANCE = new MediaDetectionEventEncoder();

   @Override
   public final void encode(Object event, Object output) throws IOException {
      // Both casts demand the declared types; passing any other event or output type fails with
      // ClassCastException.
      MediaDetectionEvent commonEvent = (MediaDetectionEvent)event;
      CodedOutput dataEncoder = (CodedOutput)output;
      throw null;
   }

   private MediaDetectionEventEncoder() {
   }

   static {
      // Each descriptor comes from its own ChannelRegistry builder holding one FieldBuilder
      // property that carries its tag, so tags follow declaration order.
      ChannelRegistry.Builder callingSourceBuilder = ChannelRegistry.builder("callingSource");
      FieldBuilder callingSourceTag = new FieldBuilder();
      callingSourceTag.tag(1);
      callingSourceBuilder.withProperty(callingSourceTag.build()).build();
      ChannelRegistry.Builder supportedFormatsBuilder = ChannelRegistry.builder("supportedFormats");
      FieldBuilder supportedFormatsTag = new FieldBuilder();
      supportedFormatsTag.tag(2);
      supportedFormatsBuilder.withProperty(supportedFormatsTag.build()).build();
      ChannelRegistry.Builder durationMsBuilder = ChannelRegistry.builder("durationMs");
      FieldBuilder durationMsTag = new FieldBuilder();
      durationMsTag.tag(3);
      durationMsBuilder.withProperty(durationMsTag.build()).build();
      ChannelRegistry.Builder errorCodeBuilder = ChannelRegistry.builder("errorCode");
      FieldBuilder errorCodeTag = new FieldBuilder();
      errorCodeTag.tag(4);
      errorCodeBuilder.withProperty(errorCodeTag.build()).build();
   }
}
