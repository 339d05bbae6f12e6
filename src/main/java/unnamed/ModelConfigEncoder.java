/*
 * Encoder for ModelOptions written to a CodedOutput, reached through the single INSTANCE because
 * the constructor is private. Class loading builds descriptors maxResults with tag 1 and modelType
 * with tag 2.
 */
package unnamed;

import java.io.IOException;

final class ModelConfigEncoder implements Encoder {
   static final ModelConfigEncoder INSTANCE = new ModelConfigEncoder();

   @Override
   public final void encode(Object config, Object output) throws IOException {
      // Both casts demand the declared types; any other argument fails with ClassCastException.
      ModelOptions options = (ModelOptions)config;
      CodedOutput dataEncoder = (CodedOutput)output;
      throw null;
   }

   private ModelConfigEncoder() {
   }

   static {
      ChannelRegistry.Builder maxResultsBuilder = ChannelRegistry.builder("maxResults");
      FieldBuilder maxResultsTag = new FieldBuilder();
      maxResultsTag.tag(1);
      maxResultsBuilder.withProperty(maxResultsTag.build()).build();
      ChannelRegistry.Builder modelTypeBuilder = ChannelRegistry.builder("modelType");
      FieldBuilder modelTypeTag = new FieldBuilder();
      modelTypeTag.tag(2);
      modelTypeBuilder.withProperty(modelTypeTag.build()).build();
   }
}
