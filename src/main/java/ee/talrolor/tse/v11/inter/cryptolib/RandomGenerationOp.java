package ee.talrolor.tse.v11.inter.cryptolib;

import ee.talrolor.tse.v11.inter.cryptolib.dto.TestResult;

import java.security.SecureRandom;

public interface RandomGenerationOp {
    SecureRandom getRandom();

    TestResult[] testCSPRNGQuality(int loopCount);
}
