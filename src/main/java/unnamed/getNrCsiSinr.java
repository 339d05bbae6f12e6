/*
 * Singleton Encoder whose encode casts the source to setIssueCountry and the target to
 * CodedOutput. The static initializer builds a single descriptor with tag 1 on the "errorCode"
 * channel.
 */
package unnamed;

import java.io.IOException;

final class getNrCsiSinr implements Encoder {
    static final getNrCsiSinr INSTANCE = new getNrCsiSinr();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private getNrCsiSinr() {

    }
    @Override
    public final void encode(Object source, Object target) throws IOException {
        setIssueCountry country = (setIssueCountry) source;
        CodedOutput codedOutput = (CodedOutput) target;
        throw null;
    }
    static {
        // The field descriptor is built but not kept.
        {
            FlutterHmsProfileExternalSyntheticLambda0 builder = new FlutterHmsProfileExternalSyntheticLambda0();
            builder.setTag(0x1);
            ChannelRegistry.channel("errorCode").attach(builder.build()).commit();
        }
    }
}
