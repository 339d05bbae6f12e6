/*
 * Singleton encoder for ReportData values, declaring four fields: durationMs, errorCode, options
 * and pageCount, tagged 1 to 4. The static block builds each field's descriptor from a
 * ChannelRegistry builder named after the field and a ProtoTagBuilder carrying its tag.
 */
package unnamed;

import java.io.IOException;

final class ReportEncoder implements Encoder {
    static final ReportEncoder INSTANCE = new ReportEncoder();

    // Builds the descriptors of the encoded fields; the results are not kept.
    static {
        // Each name is paired with the next tag number; reordering or retagging these blocks
        // changes which number each field is declared with.
        ChannelRegistry.Builder durationMsField = ChannelRegistry.builder("durationMs");
        ProtoTagBuilder durationMsTag = new ProtoTagBuilder();
        durationMsTag.tag(1);
        durationMsField.withProperty(durationMsTag.build()).build();
        ChannelRegistry.Builder errorCodeField = ChannelRegistry.builder("errorCode");
        ProtoTagBuilder errorCodeTag = new ProtoTagBuilder();
        errorCodeTag.tag(2);
        errorCodeField.withProperty(errorCodeTag.build()).build();
        ChannelRegistry.Builder optionsField = ChannelRegistry.builder("options");
        ProtoTagBuilder optionsTag = new ProtoTagBuilder();
        optionsTag.tag(3);
        optionsField.withProperty(optionsTag.build()).build();
        ChannelRegistry.Builder pageCountField = ChannelRegistry.builder("pageCount");
        ProtoTagBuilder pageCountTag = new ProtoTagBuilder();
        pageCountTag.tag(4);
        pageCountField.withProperty(pageCountTag.build()).build();
    }

    @Override
    public void encode(Object value, Object context) throws IOException {
        // A value that is not a ReportData, or a context that is not a CodedOutput, fails here
        // with ClassCastException.
        ReportData report = (ReportData) value;
        CodedOutput dataEncoderContext = (CodedOutput) context;
        throw null;
    }

    /**
     * The private constructor leaves INSTANCE as the only instance.
     */
    private ReportEncoder() {
    }
}
