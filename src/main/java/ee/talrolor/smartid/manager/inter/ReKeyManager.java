package ee.talrolor.smartid.manager.inter;

import ee.talrolor.smartid.dto.AccountState;
import ee.talrolor.smartid.inter.ReKeyListener;
import ee.talrolor.tse.v11.inter.dto.resp.CheckLocalPendingStateResp;

/**
 * Re-keying an account's keys, and its local state after the TSE's pending state check.
 */
public interface ReKeyManager {

    void reKey(String requestId, String accountID, String currentSignPin, String finalSignPin, ReKeyListener listener);

    void correctReKeyLocalStateFromTSEState(AccountState accountState, CheckLocalPendingStateResp authResp,
            CheckLocalPendingStateResp signResp);
}
