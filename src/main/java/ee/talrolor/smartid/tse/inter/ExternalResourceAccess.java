package ee.talrolor.smartid.tse.inter;

import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.dto.Triple;
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.ConfirmTransactionResp;
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.SubmitClientSecondPartResp;

import java.util.ArrayList;

/**
 * What the app gives the TSE: device and version data, its keys, and the results of work the TSE finishes in the background.
 */
public interface ExternalResourceAccess {
    int getAppStorageVersion();

    String getAppVersion();

    String getDeviceFingerPrint();

    ArrayList<String> getKeyIds();

    ArrayList<Triple<String, String, String>> getKeyIdsWithAccountUUIDAndKeyType();

    String[] getKeyTypes();

    String getLibraryVersion();

    String getPlatform();

    void onSubmitClientSecondPartFailed(String requestId, TSEError error);

    void onSubmitClientSecondPartSuccess(String requestId, SubmitClientSecondPartResp resp);

    ArrayList<String> getAccountUUIDs();

    /**
     * A signature that completed while no ConfirmTransactionListener was registered for it; an app
     * without such a fallback (the v11 wrapper's) leaves it unhandled.
     */
    default void onConfirmTransactionSuccess(String requestId, ConfirmTransactionResp resp) {
    }
}
