package ee.talrolor.tse.v11.inter.listener;

import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.dto.resp.CheckLocalPendingStateResp;

public interface CheckLocalPendingStateListener extends TseListener {
    void onCheckLocalPendingStateSuccess(String tag, CheckLocalPendingStateResp resp);

    void onCheckLocalPendingStateFailed(String tag, TseError error);
}
