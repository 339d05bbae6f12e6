package ee.talrolor.tse.v11.inter.listener;

import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.dto.resp.InitializeKeyAndKeyStatesResp;

public interface InitializeKeyAndKeyStatesListener extends TseListener {
    void onInitializeKeyAndKeyStatesSuccess(String tag, InitializeKeyAndKeyStatesResp resp);

    void onInitializeKeyAndKeyStatesFailed(String tag, TseError error);
}
