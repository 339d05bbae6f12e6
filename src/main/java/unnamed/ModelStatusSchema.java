/*
 * Holds the ModelStatus schema as a singleton. Class initialization builds three field specs:
 * modelType tagged 1, isDownloaded tagged 2 and modelName tagged 3. encode casts its arguments to
 * ModelStatus and EncoderContext.
 */
package unnamed;

import java.io.IOException;

final class ModelStatusSchema implements MessageEncoder {

    static final ModelStatusSchema INSTANCE = new ModelStatusSchema();

    static {
        FieldSpec.Builder field = FieldSpec.builder("modelType");
        TagBuilder tag = new TagBuilder();
        tag.setTag(1);
        field.withProperty(tag.build()).build();

        FieldSpec.Builder field2 = FieldSpec.builder("isDownloaded");
        TagBuilder tag2 = new TagBuilder();
        tag2.setTag(2);
        field2.withProperty(tag2.build()).build();

        FieldSpec.Builder field3 = FieldSpec.builder("modelName");
        TagBuilder tag3 = new TagBuilder();
        tag3.setTag(3);
        field3.withProperty(tag3.build()).build();
    }

    @Override
    public final void encode(Object value, Object output) throws IOException {
        ModelStatus message = (ModelStatus) value;
        EncoderContext context = (EncoderContext) output;
        throw null;
    }

    /**
     * The constructor is private, so INSTANCE is the one object other classes can use.
     */
    private ModelStatusSchema() {
    }
}
