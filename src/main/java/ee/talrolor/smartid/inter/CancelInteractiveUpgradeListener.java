/*
 * Callback for a cancel-interactive-upgrade request: success delivers the response and failure
 * delivers an error, each along with the request's tag.
 */
package ee.talrolor.smartid.inter;

import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.resp.CancelInteractiveUpgradeResp;

public interface CancelInteractiveUpgradeListener extends ServiceListener {
    void onCancelInteractiveUpgradeSuccess(String tag, CancelInteractiveUpgradeResp resp);

    void onCancelInteractiveUpgradeFailed(String tag, SmartIdError error);
}
