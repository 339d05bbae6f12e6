package ee.talrolor.tse.v11.inter.listener;

import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.dto.resp.ValidateKeyCreationResp;

public interface ValidateKeyCreationResponseListener extends TseListener {
    void onValidateKeyCreationResponseSuccess(String tag, ValidateKeyCreationResp resp);

    void onValidateKeyCreationResponseFailed(String tag, TseError error);
}
