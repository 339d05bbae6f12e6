/*
 * Singleton Dispatcher for getPackageSigningCertificate values. At class load it builds three
 * field descriptors: logEventKey, eventCount and inferenceDurationStats, with tags 1, 2 and 3.
 */
package unnamed;

import java.io.IOException;

final class getDrawableId implements Dispatcher {
    static final getDrawableId INSTANCE = new getDrawableId();
    private static final ChannelRegistry logEventKey;
    private static final ChannelRegistry eventCountKey;
    /**
     * Holds the descriptor whose name string is inferenceDurationStats, with tag 3.
     */
    private static final ChannelRegistry inferenceStatsKey;

    static {
        // Here the descriptor's name string is logEventKey itself, matching the field that stores
        // it.
        ChannelRegistry.INotificationSideChannel channel = ChannelRegistry.builder("logEventKey");
        getHMSFingerprint fingerprint = new getHMSFingerprint();
        fingerprint.setTag(1);
        logEventKey = channel.withProperty(fingerprint.build()).build();
        ChannelRegistry.INotificationSideChannel channel1 = ChannelRegistry.builder("eventCount");
        getHMSFingerprint fingerprint2 = new getHMSFingerprint();
        fingerprint2.setTag(2);
        eventCountKey = channel1.withProperty(fingerprint2.build()).build();
        ChannelRegistry.INotificationSideChannel channel2 = ChannelRegistry.builder("inferenceDurationStats");
        getHMSFingerprint fingerprint4 = new getHMSFingerprint();
        fingerprint4.setTag(3);
        inferenceStatsKey = channel2.withProperty(fingerprint4.build()).build();
    }

    private getDrawableId() {
    }

    /**
     * Values not of type getPackageSigningCertificate, or writers not of type CodedOutput, fail
     * the casts with ClassCastException.
     */
    @Override
    public final void encode(Object value, Object writer) throws IOException {
        getPackageSigningCertificate certificate = (getPackageSigningCertificate) value;
        CodedOutput out = (CodedOutput) writer;
        throw null;
    }
}
