package ee.talrolor.smartid.cryptolib.inter;

import ee.talrolor.smartid.cryptolib.dto.DiffieHellmanGroup;
import ee.talrolor.smartid.cryptolib.dto.DiffieHellmanKeyPair;
import java.math.BigInteger;

/**
 * Members of KeyGenerationOpImpl that its callers use.
 */
public interface KeyGenerationOp {

    String[] generatePQAndCreateKeyShare(int nLen, BigInteger publicExponent);

    DiffieHellmanKeyPair generateDiffieHellmanKeyPair(DiffieHellmanGroup group);

    byte[] calculateConcatKDFWithSHA256( DiffieHellmanKeyPair clientKeyPair, BigInteger serverPublicKey);
}
