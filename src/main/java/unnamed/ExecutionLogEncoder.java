/*
 * Singleton encoder for ExecutionEvent values. During class initialization its static block
 * registers four ChannelRegistry entries, durationMs, errorCode, options and pageCount, with field
 * numbers 1 to 4 in that order. Each entry is committed on its own before the next one is fetched.
 */
package unnamed;

import java.io.IOException;

final class ExecutionLogEncoder implements EventEncoder {
    static final ExecutionLogEncoder INSTANCE = new ExecutionLogEncoder();

    static {
        ChannelRegistry.Entry channel = ChannelRegistry.get("durationMs");
        FieldBuilder fieldBuilder = new FieldBuilder();
        fieldBuilder.setNumber(1);
        channel.add(fieldBuilder.build()).commit();
        // Here errorCode gets field number 2, while ErrorEventCodeEncoder registers a name with
        // the same spelling under number 1.
        ChannelRegistry.Entry channel2 = ChannelRegistry.get("errorCode");
        FieldBuilder fieldBuilder2 = new FieldBuilder();
        fieldBuilder2.setNumber(2);
        channel2.add(fieldBuilder2.build()).commit();
        ChannelRegistry.Entry channel3 = ChannelRegistry.get("options");
        FieldBuilder fieldBuilder3 = new FieldBuilder();
        fieldBuilder3.setNumber(3);
        channel3.add(fieldBuilder3.build()).commit();
        ChannelRegistry.Entry channel4 = ChannelRegistry.get("pageCount");
        FieldBuilder fieldBuilder4 = new FieldBuilder();
        fieldBuilder4.setNumber(4);
        channel4.add(fieldBuilder4.build()).commit();
    }

    private ExecutionLogEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ExecutionEvent executionEvent = (ExecutionEvent) obj;
        CodedOutput codedOutput = (CodedOutput) obj2;
        throw null;
    }
}
