package ee.talrolor.tse.v11.inter.listener;

import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.dto.resp.ReKeyResp;

public interface ReKeyListener extends TseListener {
    void onReKeySuccess(String tag, ReKeyResp resp);

    void onReKeyFailed(String tag, TseError error);
}
