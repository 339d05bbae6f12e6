package ee.talrolor.smartid.manager.inter;

import ee.talrolor.smartid.inter.GetPRNGTestResultListener;
import ee.talrolor.tse.v11.inter.cryptolib.dto.TestResult;

/**
 * Members of PRNGTestManagerImpl that its callers use.
 */
public interface PRNGTestManager {

    void getPRNGTestResult(String ownerTag, GetPRNGTestResultListener listener);

    TestResult[] getPRNGTestResultSync();
}
