/*
 * Singleton Encoder whose encode method casts its arguments to UnlabeledEvent and CodedOutput. Its
 * static initializer builds two field descriptors with tags 1 and 2.
 */
package unnamed;

import java.io.IOException;

final class UnlabeledEventSerializer implements Encoder {
    static final UnlabeledEventSerializer INSTANCE = new UnlabeledEventSerializer();

    @Override
    public final void encode(Object value, Object output) throws IOException {
        UnlabeledEvent event = (UnlabeledEvent) value;
        CodedOutput codedOutput = (CodedOutput) output;
        throw null;
    }

    static {
        // The two descriptors are set up identically and differ only in their tag numbers, 1 and
        // 2.
        ChannelRegistry.Builder firstBuilder = ChannelRegistry.builder("");
        FieldTag firstTag = new FieldTag();
        firstTag.setTag(1);
        firstBuilder.withProperty(firstTag.build()).build();
        ChannelRegistry.Builder secondBuilder = ChannelRegistry.builder("");
        FieldTag secondTag = new FieldTag();
        secondTag.setTag(2);
        secondBuilder.withProperty(secondTag.build()).build();
    }

    /**
     * Private, so INSTANCE is the only instance.
     */
    private UnlabeledEventSerializer() {
    }
}
