/*
 * Decides whether a JSON-RPC response carries a NewFreshnessTokenResult whose isValid() is true,
 * and returns true only in that case. Any other result type, or an invalid token, gives false.
 * Alongside this check it advances two static counters shared by every instance; each step adds a
 * constant and keeps the remainder modulo 128.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.smartid.tse.dto.jsonrpc.result.NewFreshnessTokenResult;

class InteractiveUpgradeHelper$8 implements InteractiveUpgradeHelper.ValidateResponseCallback {
    private static int counterA;
    private static int counterB = 1;

    // Accepts only a valid NewFreshnessTokenResult; the counters are obfuscation state.
    @Override
    public boolean isValidResponse(RPCResponse response) {
        boolean notFreshnessToken;
        Object result;
        int current = counterB;
        int xor = current ^ 55;
        int carry = (current & 55) << 1;
        // The masked sum equals current plus 55, because xor plus the shifted carry is addition;
        // with the initial counterB of 1 this gives 56, which is even.
        int sum = (xor & carry) + (carry | xor);
        counterA = sum % 128;
        if (!(sum % 2 == 0)) {
            result = response.getResult();
            notFreshnessToken = !(result instanceof NewFreshnessTokenResult);
            int trap = 34 / 0;
        } else {
            result = response.getResult();
            notFreshnessToken = !(result instanceof NewFreshnessTokenResult);
        }
        // The cast below depends on this type test having passed.
        if (!notFreshnessToken) {
            int stateA = counterA;
            // This is stateA plus 59, so an initial counterA of 56 stores 115 in counterB.
            int stepped = (stateA ^ 59) + ((stateA & 59) << 1);
            counterB = stepped % 128;
            if (((NewFreshnessTokenResult) response.getResult()).isValid()) {
                int validA = counterA;
                int validStep = (validA ^ 9) + ((validA & 9) << 1);
                counterB = validStep % 128;
                int validB = counterB;
                int validNext = (validB ^ 115) + ((validB & 115) << 1);
                counterA = validNext % 128;
                if (validNext % 2 == 0) {
                    return true;
                }
                int trap = 57 / 0;
                return true;
            }
        }
        // Reached for a non-token result or an invalid token; counterA becomes counterB plus 33,
        // modulo 128.
        int stateB = counterB;
        int next = (stateB ^ 33) + ((stateB & 33) << 1);
        counterA = next % 128;
        return false;
    }
}
