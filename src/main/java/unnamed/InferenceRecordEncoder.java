/*
 * Singleton Dispatcher for InferenceRecord values; the private constructor leaves INSTANCE as the
 * only instance. Class initialization builds property descriptors for three names with tags 1, 2
 * and 3.
 */
package unnamed;

import java.io.IOException;

final class InferenceRecordEncoder implements Dispatcher {
  static final InferenceRecordEncoder INSTANCE = new InferenceRecordEncoder();

  private InferenceRecordEncoder() {}

  static {
    Descriptor.Builder builder = Descriptor.builder("inferenceCommonLogEvent");
    TagAnnotation annotation = new TagAnnotation();
    annotation.tag(1);
    builder.withProperty(annotation.build()).build();
    builder = Descriptor.builder("params");
    annotation = new TagAnnotation();
    annotation.tag(2);
    builder.withProperty(annotation.build()).build();
    builder = Descriptor.builder("imageInfo");
    annotation = new TagAnnotation();
    annotation.tag(3);
    builder.withProperty(annotation.build()).build();
  }

  @Override
  public final void writeTo(Object input, Object obj) throws IOException {
    // These casts throw ClassCastException when the arguments are not an InferenceRecord and an
    // EncoderContext.
    InferenceRecord record = (InferenceRecord) input;
    EncoderContext encoderContext = (EncoderContext) obj;
    throw null;
  }
}
