/*
 * Singleton Dispatcher for PackageManagerHelper values. On class load it keeps four field
 * descriptors in private static fields: errorCode, isColdCall, imageInfo and detectorOptions,
 * tagged 1 to 4 through getHMSFingerprint properties.
 */
package unnamed;

import java.io.IOException;

final class getDrawable implements Dispatcher {
    static final getDrawable INSTANCE = new getDrawable();
    private static final ChannelRegistry errorCodeKey;
    private static final ChannelRegistry isColdCallKey;
    private static final ChannelRegistry imageInfoKey;
    private static final ChannelRegistry detectorOptionsKey;

    static {
        // The tag is set before the property is built, and the built property goes into the
        // descriptor, so errorCodeKey carries tag 1.
        ChannelRegistry.INotificationSideChannel channel = ChannelRegistry.builder("errorCode");
        getHMSFingerprint fingerprint = new getHMSFingerprint();
        fingerprint.setTag(1);
        errorCodeKey = channel.withProperty(fingerprint.build()).build();
        ChannelRegistry.INotificationSideChannel channel1 = ChannelRegistry.builder("isColdCall");
        getHMSFingerprint fingerprint2 = new getHMSFingerprint();
        fingerprint2.setTag(2);
        isColdCallKey = channel1.withProperty(fingerprint2.build()).build();
        ChannelRegistry.INotificationSideChannel channel2 = ChannelRegistry.builder("imageInfo");
        getHMSFingerprint fingerprint4 = new getHMSFingerprint();
        fingerprint4.setTag(3);
        imageInfoKey = channel2.withProperty(fingerprint4.build()).build();
        // detectorOptions is the last descriptor and takes tag 4.
        ChannelRegistry.INotificationSideChannel channel3 = ChannelRegistry.builder("detectorOptions");
        getHMSFingerprint fingerprint6 = new getHMSFingerprint();
        fingerprint6.setTag(4);
        detectorOptionsKey = channel3.withProperty(fingerprint6.build()).build();
    }

    private getDrawable() {
    }

    /**
     * Casting to PackageManagerHelper and CodedOutput comes first, so other types fail with
     * ClassCastException.
     */
    @Override
    public final void encode(Object value, Object writer) throws IOException {
        PackageManagerHelper helper = (PackageManagerHelper) value;
        CodedOutput out = (CodedOutput) writer;
        throw null;
    }
}
