package ee.talrolor.tse.v11.inter.listener;

import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.dto.resp.InterfaceValidatePinResp;

public interface InterfaceValidatePinListener extends TseListener {
    void onValidatePinSuccess(String tag, InterfaceValidatePinResp resp);

    void onValidatePinFailed(String tag, TseError error);
}
