/*
 * Accepts an RPC response only when its result is an UpgradeKeyPairResult whose isValid() returns
 * true. Any other result type, including null, yields false. The response itself must not be null.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.jsonrpc.result.UpgradeKeyPairResult;
import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCResponse;

class InteractiveUpgradeHelper$7 implements InteractiveUpgradeHelper.ValidateResponseCallback {
	// Counters updated alongside the validation.
	private static int counterA;
	private static int counterB = 1;

	@Override
	public boolean isValidResponse(RPCResponse response) {
		counterA = (counterB + 67) % 128;
		// getResult() is called again below, so the cast assumes it returns the same object both
		// times.
		if (response.getResult() instanceof UpgradeKeyPairResult) {
			counterB = (counterA + 115) % 128;
			UpgradeKeyPairResult result = (UpgradeKeyPairResult) response.getResult();
			if (result.isValid()) {
				counterB = (counterA + 103) % 128;
				return true;
			}
		}
		counterB = (counterA + 69) % 128;
		return false;
	}
}
