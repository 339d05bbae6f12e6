/*
 * Singleton Encoder for LanguageErrorEvent values written to a CodedOutput. Its static initializer
 * builds two field descriptors, language with tag 1 and errorCode with tag 2.
 */
package unnamed;

import java.io.IOException;

final class LanguageErrorSerializer implements Encoder {
    static final LanguageErrorSerializer INSTANCE = new LanguageErrorSerializer();

    @Override
    public final void encode(Object value, Object output) throws IOException {
        LanguageErrorEvent event = (LanguageErrorEvent) value;
        CodedOutput codedOutput = (CodedOutput) output;
        throw null;
    }

    static {
        // The tag number is set on the FieldTag before it is built and attached to the named
        // builder.
        ChannelRegistry.Builder languageBuilder = ChannelRegistry.builder("language");
        FieldTag languageTag = new FieldTag();
        languageTag.setTag(1);
        languageBuilder.withProperty(languageTag.build()).build();
        ChannelRegistry.Builder errorCodeBuilder = ChannelRegistry.builder("errorCode");
        FieldTag errorCodeTag = new FieldTag();
        errorCodeTag.setTag(2);
        errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    }

    /**
     * Private, so INSTANCE is the only instance.
     */
    private LanguageErrorSerializer() {
    }
}
