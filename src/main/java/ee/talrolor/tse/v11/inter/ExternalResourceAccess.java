package ee.talrolor.tse.v11.inter;

import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.dto.resp.ReKeyResp;
import ee.talrolor.tse.v11.inter.dto.resp.SubmitClientSecondPartResp;

import java.util.ArrayList;

/** What the app lends the TSE: device and version facts, its keys, and the results of background work. */
public interface ExternalResourceAccess {
    String getDeviceFingerPrint();

    String getAppVersion();

    String getLibraryVersion();

    String getPlatform();

    int getAppStorageVersion();

    ArrayList<String> getKeyIds(long tseVersionCode);

    String[] getKeyTypes();

    void onSubmitClientSecondPartSuccess(String tag, SubmitClientSecondPartResp resp);

    void onSubmitClientSecondPartFailed(String tag, TseError error);

    void onReKeySuccess(String tag, ReKeyResp resp);

    void onReKeyFailed(String tag, TseError error);
}
