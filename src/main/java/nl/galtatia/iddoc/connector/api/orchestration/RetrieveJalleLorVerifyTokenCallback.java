package nl.galtatia.iddoc.connector.api.orchestration;

import nl.galtatia.iddoc.connector.data.orchestration.JalleLorResult;
import nl.galtatia.iddoc.connector.data.orchestration.RetrieveJalleLorVerifyTokenResponse;

/**
 * Told how retrieving a liveness verify token for a session ended.
 */
public interface RetrieveJalleLorVerifyTokenCallback {
    void onRetrieveJalleLorVerifyTokenResult(JalleLorResult<RetrieveJalleLorVerifyTokenResponse> result);

    void onRetrieveJalleLorVerifyTokenError(Throwable e);
}
