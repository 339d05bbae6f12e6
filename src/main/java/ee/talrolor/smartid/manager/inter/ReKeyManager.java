package ee.talrolor.smartid.manager.inter;

import ee.talrolor.smartid.dto.AccountState;
import ee.talrolor.smartid.inter.ReKeyListener;
import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.dto.resp.CheckLocalPendingStateResp;
import ee.talrolor.tse.v11.inter.dto.resp.ReKeyResp;

/**
 * Re-keying an account's keys, and its local state after the TSE's pending state check.
 */
public interface ReKeyManager {

    void reKey(String requestId, String accountID, String currentSignPin, String finalSignPin, ReKeyListener listener);

    void correctReKeyLocalStateFromTSEState(AccountState accountState, CheckLocalPendingStateResp authResp,
            CheckLocalPendingStateResp signResp);

    void onReKeyFailed(String accountId, TseError error);

    void onReKeySuccess(String accountId, ReKeyResp resp);
}
