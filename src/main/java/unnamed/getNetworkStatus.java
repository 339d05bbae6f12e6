/*
 * A stateless singleton Encoder whose encode casts its source to getUrlEncodedStr and its target
 * to CodedOutput. The static initializer builds one descriptor with tag 1 on the "modelLanguage"
 * channel.
 */
package unnamed;

import java.io.IOException;

final class getNetworkStatus implements Encoder {
    static final getNetworkStatus INSTANCE = new getNetworkStatus();
    /**
     * Private, so INSTANCE is the only instance.
     */
    private getNetworkStatus() {

    }
    @Override
    public final void encode(Object source, Object target) throws IOException {
        getUrlEncodedStr message = (getUrlEncodedStr) source;
        CodedOutput codedOutput = (CodedOutput) target;
        throw null;
    }
    static {
        // The field descriptor is built but not kept.
        {
            FlutterHmsProfileExternalSyntheticLambda0 builder = new FlutterHmsProfileExternalSyntheticLambda0();
            builder.setTag(0x1);
            ChannelRegistry.channel("modelLanguage").attach(builder.build()).commit();
        }
    }
}
