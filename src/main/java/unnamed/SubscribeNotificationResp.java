/*
 * Singleton Dispatcher with two schemas built once at class load. "errorCode" gets tag 1 and
 * "options" tag 2, each through the same builder, property, setTag and build steps.
 */
package unnamed;

import java.io.IOException;

final class SubscribeNotificationResp implements Dispatcher {
    static final SubscribeNotificationResp INSTANCE = new SubscribeNotificationResp();
    private static final MethodChannels errorCodeSchema;
    private static final MethodChannels optionsSchema;

    private SubscribeNotificationResp() {
    }

    @Override
    public final void dispatch(Object obj, Object obj2) throws IOException {
        // obj must be a setExtensionScopes and obj2 a DispatchCallback; any other type throws
        // ClassCastException.
        setExtensionScopes setextensionscopes = (setExtensionScopes) obj;
        DispatchCallback dispatchCallback = (DispatchCallback) obj2;
        throw null;
    }

    static {
        MethodChannels.INotificationSideChannel channel = MethodChannels.builder("errorCode");
        CommonConstantReqAccessTokenParam param = new CommonConstantReqAccessTokenParam();
        // setTag is called before param.build(), so the built property carries tag 1.
        param.setTag(1);
        errorCodeSchema = channel.withProperty(param.build()).build();
        MethodChannels.INotificationSideChannel channel2 = MethodChannels.builder("options");
        CommonConstantReqAccessTokenParam param2 = new CommonConstantReqAccessTokenParam();
        // A separate param object keeps tag 2 from overwriting the tag already given to errorCode.
        param2.setTag(2);
        optionsSchema = channel2.withProperty(param2.build()).build();
    }
}
