/*
 * Singleton Dispatcher with three schemas built in its static initializer. Tags follow creation
 * order: "options" 1, "eventType" 2, "errorCode" 3. Here errorCode is tag 3, while the two
 * notification dispatchers give it tag 1.
 */
package unnamed;

import java.io.IOException;

final class SubscribeReq implements Dispatcher {
    static final SubscribeReq INSTANCE = new SubscribeReq();
    private static final MethodChannels errorCodeSchema;
    private static final MethodChannels eventTypeSchema;
    private static final MethodChannels optionsSchema;

    private SubscribeReq() {
    }

    @Override
    public final void dispatch(Object obj, Object obj2) throws IOException {
        // obj must be an AbstractAuthResultCode and obj2 a DispatchCallback, otherwise the casts
        // throw ClassCastException.
        AbstractAuthResultCode abstractauthresultcode = (AbstractAuthResultCode) obj;
        DispatchCallback dispatchCallback = (DispatchCallback) obj2;
        throw null;
    }

    static {
        // Each name gets its own builder and param object, so the tags stay separate; reusing
        // param would give later schemas the earlier tag.
        MethodChannels.INotificationSideChannel channel = MethodChannels.builder("options");
        CommonConstantReqAccessTokenParam param = new CommonConstantReqAccessTokenParam();
        param.setTag(1);
        optionsSchema = channel.withProperty(param.build()).build();
        MethodChannels.INotificationSideChannel channel2 = MethodChannels.builder("eventType");
        CommonConstantReqAccessTokenParam param2 = new CommonConstantReqAccessTokenParam();
        param2.setTag(2);
        eventTypeSchema = channel2.withProperty(param2.build()).build();
        MethodChannels.INotificationSideChannel channel3 = MethodChannels.builder("errorCode");
        CommonConstantReqAccessTokenParam param3 = new CommonConstantReqAccessTokenParam();
        param3.setTag(3);
        errorCodeSchema = channel3.withProperty(param3.build()).build();
    }
}
