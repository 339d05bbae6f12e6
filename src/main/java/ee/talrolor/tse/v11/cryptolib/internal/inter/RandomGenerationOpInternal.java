package ee.talrolor.tse.v11.cryptolib.internal.inter;

import ee.talrolor.tse.v11.inter.cryptolib.RandomGenerationOp;

public interface RandomGenerationOpInternal extends RandomGenerationOp {
    byte[] generateRandomBytes(int length);

    byte[] generateRandomNonce();
}
