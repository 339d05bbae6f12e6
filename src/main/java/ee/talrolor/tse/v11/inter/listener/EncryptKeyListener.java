package ee.talrolor.tse.v11.inter.listener;

import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.dto.resp.EncryptKeyResp;

public interface EncryptKeyListener extends TseListener {
    void onEncryptKeySuccess(String tag, EncryptKeyResp resp);

    void onEncryptKeyFailed(String tag, TseError error);
}
