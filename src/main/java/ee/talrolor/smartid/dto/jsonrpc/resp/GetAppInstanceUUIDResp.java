/*
 * Response holding a request id and an app instance UUID string. isAppInstanceUUIDAvailable lets
 * callers test for a usable value before reading it.
 */
package ee.talrolor.smartid.dto.jsonrpc.resp;

import android.text.TextUtils;

public class GetAppInstanceUUIDResp extends BaseResp {
    private static final long serialVersionUID = 4097869293956782264L;
    private final String appInstanceUUID;

    public GetAppInstanceUUIDResp(String id, String appInstanceUUID) {
        super(id);
        this.appInstanceUUID = appInstanceUUID;
    }

    public String getAppInstanceUUID() {
        return appInstanceUUID;
    }

    /**
     * True only for a non-null, non-empty value, because TextUtils.isEmpty treats null and an
     * empty string alike.
     */
    public boolean isAppInstanceUUIDAvailable() {
        return !TextUtils.isEmpty(appInstanceUUID);
    }

    @Override
    public String toString() {
        return "GetAppInstanceUUIDResp{" +
                "appInstanceUUID='" + appInstanceUUID + '\'' +
                "} " + super.toString();
    }
}
