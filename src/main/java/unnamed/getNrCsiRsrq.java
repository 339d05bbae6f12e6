/*
 * Singleton Encoder whose encode casts the source to getUid and the target to CodedOutput. Its
 * static initializer builds two descriptors, tag 1 on the "options" channel and tag 2 on
 * "errorCode".
 */
package unnamed;

import java.io.IOException;

final class getNrCsiRsrq implements Encoder {
    static final getNrCsiRsrq INSTANCE = new getNrCsiRsrq();
    private getNrCsiRsrq() {

    }

    @Override
    public final void encode(Object source, Object target) throws IOException {
        // A source that is not a getUid, or a target that is not a CodedOutput, makes these casts
        // throw ClassCastException.
        getUid uid = (getUid) source;
        CodedOutput codedOutput = (CodedOutput) target;
        throw null;
    }
    static {
        // The field descriptors are built but not kept.
        {
            FlutterHmsProfileExternalSyntheticLambda0 builder = new FlutterHmsProfileExternalSyntheticLambda0();
            builder.setTag(0x1);
            ChannelRegistry.channel("options").attach(builder.build()).commit();
        }
        {
            FlutterHmsProfileExternalSyntheticLambda0 builder = new FlutterHmsProfileExternalSyntheticLambda0();
            builder.setTag(0x2);
            ChannelRegistry.channel("errorCode").attach(builder.build()).commit();
        }
    }
}
