/*
 * Singleton Encoder whose encode casts to StringRecord and CodedOutput; loading the class builds
 * two field descriptors, eventType with tag 1 and errorCode with tag 2.
 */
package unnamed;

import java.io.IOException;

final class StrEncoder implements Encoder {
    final static StrEncoder INSTANCE = new StrEncoder();
    private StrEncoder() {
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // The casts run first, so arguments of other types fail with ClassCastException.
        StringRecord str = (StringRecord) value;
        CodedOutput output = (CodedOutput) target;
        throw null;
    }

    static {
        ChannelRegistry.INotificationSideChannel eventTypeField = ChannelRegistry.channel("eventType");
        FlutterHmsProfileExternalSyntheticLambda0 eventTypeTag = new FlutterHmsProfileExternalSyntheticLambda0();
        eventTypeTag.setTag(1);
        eventTypeField.withTag(eventTypeTag.create()).build();
        ChannelRegistry.INotificationSideChannel errorCodeField = ChannelRegistry.channel("errorCode");
        FlutterHmsProfileExternalSyntheticLambda0 errorCodeTag = new FlutterHmsProfileExternalSyntheticLambda0();
        errorCodeTag.setTag(2);
        errorCodeField.withTag(errorCodeTag.create()).build();
    }
}
