/*
 * Singleton Encoder for LanguageDurationEvent values written to a CodedOutput. Its static
 * initializer builds three field descriptors in tag order: language 1, durationMs 2, errorCode 3.
 */
package unnamed;

import java.io.IOException;

final class LanguageDurationSerializer implements Encoder {
    static final LanguageDurationSerializer INSTANCE = new LanguageDurationSerializer();

    @Override
    public final void encode(Object value, Object output) throws IOException {
        LanguageDurationEvent event = (LanguageDurationEvent) value;
        CodedOutput codedOutput = (CodedOutput) output;
        throw null;
    }

    static {
        // The same pattern repeats for each field: a named builder, a FieldTag given its number,
        // then the built tag attached as a property.
        ChannelRegistry.Builder languageBuilder = ChannelRegistry.builder("language");
        FieldTag languageTag = new FieldTag();
        languageTag.setTag(1);
        languageBuilder.withProperty(languageTag.build()).build();
        ChannelRegistry.Builder durationMsBuilder = ChannelRegistry.builder("durationMs");
        FieldTag durationMsTag = new FieldTag();
        durationMsTag.setTag(2);
        durationMsBuilder.withProperty(durationMsTag.build()).build();
        ChannelRegistry.Builder errorCodeBuilder = ChannelRegistry.builder("errorCode");
        FieldTag errorCodeTag = new FieldTag();
        errorCodeTag.setTag(3);
        errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    }

    /**
     * Private, so INSTANCE is the only instance.
     */
    private LanguageDurationSerializer() {
    }
}
