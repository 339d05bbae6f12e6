/*
 * Stateless singleton Encoder that writes a getScheduledNotifications value into a CodedOutput
 * sink as three fields. The static block builds one ChannelRegistry descriptor per field, named
 * logEventKey, eventCount and inferenceDurationStats and tagged 1, 2 and 3. encode then pairs
 * those descriptors with getContent, getId and getTrigger, in that order.
 */
package unnamed;

import java.io.IOException;

final class RemoteMessageSentDeliveredReceiver implements Encoder {
    /**
     * Sole instance; the private constructor stops any other from being made, so every caller
     * shares this one.
     */
    static final RemoteMessageSentDeliveredReceiver INSTANCE = new RemoteMessageSentDeliveredReceiver();
    private static final ChannelRegistry logEventKey;
    private static final ChannelRegistry eventCount;
    private static final ChannelRegistry inferenceDurationStats;

    static {
        // Each factory gets its tag before build, so the property attached through withProperty
        // carries that field's number into the built descriptor.
        ChannelRegistry.INotificationSideChannel builder = ChannelRegistry.builder("logEventKey");
        FlutterHmsProfileExternalSyntheticLambda0 factory = new FlutterHmsProfileExternalSyntheticLambda0();
        factory.tag(1);
        logEventKey = builder.withProperty(factory.build()).build();
        ChannelRegistry.INotificationSideChannel builder2 = ChannelRegistry.builder("eventCount");
        FlutterHmsProfileExternalSyntheticLambda0 factory2 = new FlutterHmsProfileExternalSyntheticLambda0();
        factory2.tag(2);
        eventCount = builder2.withProperty(factory2.build()).build();
        ChannelRegistry.INotificationSideChannel builder3 = ChannelRegistry.builder("inferenceDurationStats");
        FlutterHmsProfileExternalSyntheticLambda0 factory3 = new FlutterHmsProfileExternalSyntheticLambda0();
        factory3.tag(3);
        inferenceDurationStats = builder3.withProperty(factory3.build()).build();
    }

    @Override
    public final void encode(Object value, Object sink) throws IOException {
        // Both casts throw ClassCastException when encode receives a value or sink of another
        // type, before any field is written.
        getScheduledNotifications getscheduled = (getScheduledNotifications) value;
        CodedOutput output = (CodedOutput) sink;
        output.add(logEventKey, getscheduled.getContent());
        output.add(eventCount, getscheduled.getId());
        output.add(inferenceDurationStats, getscheduled.getTrigger());
    }

    private RemoteMessageSentDeliveredReceiver() {}
}
