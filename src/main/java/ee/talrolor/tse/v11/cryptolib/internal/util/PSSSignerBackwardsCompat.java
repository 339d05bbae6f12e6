package ee.talrolor.tse.v11.cryptolib.internal.util;

import org.bouncycastle.crypto.AsymmetricBlockCipher;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.Signer;
import org.bouncycastle.crypto.digests.Prehash;
import org.bouncycastle.crypto.signers.PSSSigner;

/**
 * A raw PSS signer (one that takes the message digest itself as input) for Bouncy Castle
 * versions without PSSSigner.createRawSigner.
 */
public final class PSSSignerBackwardsCompat {
    private PSSSignerBackwardsCompat() {
    }

    public static Signer createRawSigner(AsymmetricBlockCipher cipher, Digest contentDigest, Digest mgfDigest,
            byte[] salt, byte trailer) {
        return new PSSSigner(cipher, Prehash.forDigest(contentDigest), mgfDigest, salt, trailer);
    }
}
