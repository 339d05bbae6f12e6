package ee.talrolor.smartid.cryptolib.inter;

import ee.talrolor.smartid.cryptolib.dto.TestResult;
import java.security.SecureRandom;

/**
 * Members of RandomGenerationOpImpl that its callers use.
 */
public interface RandomGenerationOp {

    TestResult[] testCSPRNGQuality(int loopCount);

    SecureRandom getRandom();

    byte[] generateRandomNonce();
}
