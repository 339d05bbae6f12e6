package ee.talrolor.tse.v11.cryptolib.internal.inter;

import ee.talrolor.tse.v11.cryptolib.internal.dto.DiffieHellmanGroup;
import ee.talrolor.tse.v11.cryptolib.internal.dto.DiffieHellmanKeyPair;

import java.math.BigInteger;

public interface KtkAgreementOpInternal {
    DiffieHellmanKeyPair generateDiffieHellmanKeyPair(DiffieHellmanGroup group);

    byte[] calculateConcatKDFWithSHA256(DiffieHellmanKeyPair clientKeyPair, BigInteger serverPublicKey);
}
