/*
 * Encoder singleton for a value type. Its static initializer builds three named field descriptors,
 * "options", "eventType" and "errorCode", tagged 1, 2 and 3, and discards them, so loading the
 * class only runs those builder calls. encode casts its arguments to the value and output types,
 * so arguments of other types fail with ClassCastException.
 */
package unnamed;

import java.io.IOException;

final class CommonActivityUtil1 implements Encoder {
    /**
     * Shared instance; the private constructor keeps this the only one.
     */
    static final CommonActivityUtil1 INSTANCE = new CommonActivityUtil1();

    private CommonActivityUtil1() {
    }

    @Override
    public final void encode(Object value, Object output) throws IOException {
        PowerUtilsPowerMode powerUtilsPowerMode = (PowerUtilsPowerMode) value;
        CodedOutput codedOutput = (CodedOutput) output;
        throw null;
    }

    static {
        // Each field goes through the same steps: name it, set its tag on a fresh tag builder,
        // attach the built tag as a property, then build the descriptor.
        ChannelRegistry.INotificationSideChannel optionsField = ChannelRegistry.builder("options");
        FlutterHmsProfileExternalSyntheticLambda0 optionsTag = new FlutterHmsProfileExternalSyntheticLambda0();
        optionsTag.setTag(1);
        optionsField.withProperty(optionsTag.build()).build();
        ChannelRegistry.INotificationSideChannel eventTypeField = ChannelRegistry.builder("eventType");
        FlutterHmsProfileExternalSyntheticLambda0 eventTypeTag = new FlutterHmsProfileExternalSyntheticLambda0();
        eventTypeTag.setTag(2);
        eventTypeField.withProperty(eventTypeTag.build()).build();
        ChannelRegistry.INotificationSideChannel errorCodeField = ChannelRegistry.builder("errorCode");
        FlutterHmsProfileExternalSyntheticLambda0 errorCodeTag = new FlutterHmsProfileExternalSyntheticLambda0();
        errorCodeTag.setTag(3);
        errorCodeField.withProperty(errorCodeTag.build()).build();
    }
}
