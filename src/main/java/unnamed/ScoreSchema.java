/*
 * Schema singleton for Score values. Class initialization builds two field specs, scoreType tagged
 * 1 and score tagged 2. encode casts its arguments to Score and EncoderContext.
 */
package unnamed;

import java.io.IOException;

final class ScoreSchema implements MessageEncoder {

    static final ScoreSchema INSTANCE = new ScoreSchema();

    static {
        FieldSpec.Builder field = FieldSpec.builder("scoreType");
        TagBuilder tag = new TagBuilder();
        tag.setTag(1);
        field.withProperty(tag.build()).build();

        FieldSpec.Builder field2 = FieldSpec.builder("score");
        TagBuilder tag2 = new TagBuilder();
        tag2.setTag(2);
        field2.withProperty(tag2.build()).build();
    }

    @Override
    public final void encode(Object value, Object output) throws IOException {
        Score message = (Score) value;
        EncoderContext context = (EncoderContext) output;
        throw null;
    }

    /**
     * The constructor is private, leaving INSTANCE as the only object shared with other classes.
     */
    private ScoreSchema() {
    }
}
