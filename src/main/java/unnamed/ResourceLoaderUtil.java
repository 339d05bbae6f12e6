/*
 * Singleton Encoder for getIntValue values with a CodedOutput sink. Its static block builds and
 * keeps the descriptors logEventKey, eventCount and inferenceDurationStats from getHMSFingerprint
 * factories tagged 1, 2 and 3, following the same steps as ResolutionFlagUtil.
 */
package unnamed;

import java.io.IOException;

final class ResourceLoaderUtil implements Encoder {
    /**
     * Single shared instance; the constructor is private.
     */
    static final ResourceLoaderUtil INSTANCE = new ResourceLoaderUtil();
    private static final ChannelRegistry logEventKey;
    private static final ChannelRegistry eventCount;
    private static final ChannelRegistry inferenceDurationStats;

    static {
        // Each factory's tag is set before build, so each built property carries its own field's
        // number.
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
        getIntValue getintvalue = (getIntValue) value;
        CodedOutput output = (CodedOutput) sink;
        throw null;
    }

    private ResourceLoaderUtil() {}
}
