/*
 * Singleton Dispatcher whose static initializer builds one MethodChannels schema, "errorCode" with
 * tag 1.
 */
package unnamed;

import java.io.IOException;

final class SubscribeNotificationReq implements Dispatcher {
    static final SubscribeNotificationReq INSTANCE = new SubscribeNotificationReq();
    private static final MethodChannels schema;

    private SubscribeNotificationReq() {
    }

    @Override
    public final void dispatch(Object obj, Object obj2) throws IOException {
        // obj must be a setFamilyName and obj2 a DispatchCallback, otherwise the casts throw
        // ClassCastException.
        setFamilyName setfamilyname = (setFamilyName) obj;
        DispatchCallback dispatchCallback = (DispatchCallback) obj2;
        throw null;
    }

    static {
        // Each schema is a named channel given a property whose tag is set before build(); the tag
        // is fixed at 1 here.
        MethodChannels.INotificationSideChannel channel = MethodChannels.builder("errorCode");
        CommonConstantReqAccessTokenParam param = new CommonConstantReqAccessTokenParam();
        param.setTag(1);
        schema = channel.withProperty(param.build()).build();
    }
}
