/*
 * Schema singleton for LatencyInfo values. Class initialization builds two field specs, latencyMs
 * tagged 1 and logSceneBrightness tagged 2. encode casts its arguments to LatencyInfo and
 * EncoderContext.
 */
package unnamed;

import java.io.IOException;

final class LatencySchema implements MessageEncoder {

    static final LatencySchema INSTANCE = new LatencySchema();

    static {
        FieldSpec.Builder field = FieldSpec.builder("latencyMs");
        TagBuilder tag = new TagBuilder();
        tag.setTag(1);
        field.withProperty(tag.build()).build();

        FieldSpec.Builder field2 = FieldSpec.builder("logSceneBrightness");
        TagBuilder tag2 = new TagBuilder();
        tag2.setTag(2);
        field2.withProperty(tag2.build()).build();
    }

    @Override
    public final void encode(Object value, Object output) throws IOException {
        // Arguments of other types throw ClassCastException from these casts.
        LatencyInfo message = (LatencyInfo) value;
        EncoderContext context = (EncoderContext) output;
        throw null;
    }

    private LatencySchema() {
    }
}
