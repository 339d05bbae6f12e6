/*
 * Schema singleton for SegmentationCount values. Class initialization builds two field specs, each
 * with its own TagBuilder: sampledSegmentations tagged 1 and actualCount tagged 2. encode casts
 * its arguments to SegmentationCount and EncoderContext.
 */
package unnamed;

import java.io.IOException;

final class SegmentationCountSchema implements MessageEncoder {

    static final SegmentationCountSchema INSTANCE = new SegmentationCountSchema();

    static {
        FieldSpec.Builder field = FieldSpec.builder("sampledSegmentations");
        TagBuilder tag = new TagBuilder();
        tag.setTag(1);
        field.withProperty(tag.build()).build();

        FieldSpec.Builder field2 = FieldSpec.builder("actualCount");
        TagBuilder tag2 = new TagBuilder();
        tag2.setTag(2);
        field2.withProperty(tag2.build()).build();
    }

    @Override
    public final void encode(Object value, Object output) throws IOException {
        // Arguments of the wrong types throw ClassCastException here, before the context is cast.
        SegmentationCount message = (SegmentationCount) value;
        EncoderContext context = (EncoderContext) output;
        throw null;
    }

    private SegmentationCountSchema() {
    }
}
