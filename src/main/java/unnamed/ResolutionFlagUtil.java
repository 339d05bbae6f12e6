/*
 * Singleton Encoder that writes a getInfoFromJsonobject value into a CodedOutput as three fields.
 * The descriptors logEventKey, eventCount and inferenceDurationStats are built once in the static
 * block from getHMSFingerprint factories tagged 1, 2 and 3. encode pairs each descriptor with the
 * getter of the same name, so changing a tag changes which number that value is written under.
 */
package unnamed;

import java.io.IOException;

final class ResolutionFlagUtil implements Encoder {
    static final ResolutionFlagUtil INSTANCE = new ResolutionFlagUtil();
    private static final ChannelRegistry logEventKey;
    private static final ChannelRegistry eventCount;
    private static final ChannelRegistry inferenceDurationStats;

    static {
        // Every descriptor takes the same steps: a builder by name, a factory given a tag, the
        // property attached, then build. Tags 1 to 3 follow the order in which encode writes.
        ChannelRegistry.INotificationSideChannel builder = ChannelRegistry.builder("logEventKey");
        getHMSFingerprint getfingerprint = new getHMSFingerprint();
        getfingerprint.tag(1);
        logEventKey = builder.withProperty(getfingerprint.build()).build();
        ChannelRegistry.INotificationSideChannel builder2 = ChannelRegistry.builder("eventCount");
        getHMSFingerprint getfingerprint2 = new getHMSFingerprint();
        getfingerprint2.tag(2);
        eventCount = builder2.withProperty(getfingerprint2.build()).build();
        ChannelRegistry.INotificationSideChannel builder3 = ChannelRegistry.builder("inferenceDurationStats");
        getHMSFingerprint getfingerprint3 = new getHMSFingerprint();
        getfingerprint3.tag(3);
        inferenceDurationStats = builder3.withProperty(getfingerprint3.build()).build();
    }

    @Override
    public final void encode(Object value, Object sink) throws IOException {
        getInfoFromJsonobject getinfofromjsonobject = (getInfoFromJsonobject) value;
        // Both casts throw ClassCastException for any other value or sink type, before any field
        // is written.
        CodedOutput output = (CodedOutput) sink;
        output.add(logEventKey, getinfofromjsonobject.getLogEventKey());
        output.add(eventCount, getinfofromjsonobject.getEventCount());
        output.add(inferenceDurationStats, getinfofromjsonobject.getInferenceDurationStats());
    }

    private ResolutionFlagUtil() {}
}
