package ee.talrolor.tse.v11.inter.cryptolib;

import ee.talrolor.tse.v11.inter.cryptolib.dto.InterfaceKeyGenerationParams;
import ee.talrolor.tse.v11.inter.cryptolib.dto.KeyGenerationResult;

public interface KeyGenerationOp {
    KeyGenerationResult generateTseKeyPair(InterfaceKeyGenerationParams params);
}
