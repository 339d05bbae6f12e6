/*
 * Encoder for InferenceEventDetail written to a CodedOutput, reached through the single INSTANCE
 * because the constructor is private. Class loading builds field descriptors
 * inferenceCommonLogEvent, options and imageInfo with tags 1, 2 and 3.
 */
package unnamed;

import java.io.IOException;

final class InferenceEventDetailEncoder implements Encoder {
   static final InferenceEventDetailEncoder INSTANCE = new InferenceEventDetailEncoder();

   @Override
   public final void encode(Object event, Object output) throws IOException {
      // Both casts demand the declared types; any other argument fails with ClassCastException.
      InferenceEventDetail commonEvent = (InferenceEventDetail)event;
      CodedOutput dataEncoder = (CodedOutput)output;
      throw null;
   }

   private InferenceEventDetailEncoder() {
   }

   static {
      // Each descriptor comes from its own ChannelRegistry builder holding one tagged FieldBuilder
      // property.
      ChannelRegistry.Builder eventBuilder = ChannelRegistry.builder("inferenceCommonLogEvent");
      FieldBuilder eventTag = new FieldBuilder();
      eventTag.tag(1);
      eventBuilder.withProperty(eventTag.build()).build();
      ChannelRegistry.Builder optionsBuilder = ChannelRegistry.builder("options");
      FieldBuilder optionsTag = new FieldBuilder();
      optionsTag.tag(2);
      optionsBuilder.withProperty(optionsTag.build()).build();
      ChannelRegistry.Builder imageInfoBuilder = ChannelRegistry.builder("imageInfo");
      FieldBuilder imageInfoTag = new FieldBuilder();
      imageInfoTag.tag(3);
      imageInfoBuilder.withProperty(imageInfoTag.build()).build();
   }
}
