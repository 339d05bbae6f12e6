package nl.galtatia.iddoc.connector.api.orchestration;

import nl.galtatia.iddoc.connector.data.orchestration.JalleLorResult;
import nl.galtatia.iddoc.connector.data.orchestration.ValidateJalleLorVerifyTokenResponse;

/**
 * Told how validating a liveness verify token ended.
 */
public interface ValidateJalleLorVerifyTokenCallback {
    void onValidateJalleLorVerifyTokenResult(JalleLorResult<ValidateJalleLorVerifyTokenResponse> result);

    void onValidateJalleLorVerifyTokenError(Throwable e);
}
