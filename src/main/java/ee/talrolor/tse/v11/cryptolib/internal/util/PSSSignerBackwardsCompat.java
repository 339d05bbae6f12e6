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
        return new PSSSigner(cipher, new RawMessageDigest(contentDigest), mgfDigest, salt, trailer);
    }

    /**
     * The signer's one content digest: the message digest it takes as input goes out as it is,
     * through a prehash, and the padded block M' that it hashes next goes through the real digest.
     */
    private static final class RawMessageDigest implements Digest {
        private final Digest prehash;
        private final Digest digest;
        private Digest current;

        RawMessageDigest(Digest digest) {
            this.prehash = Prehash.forDigest(digest);
            this.digest = digest;
            this.current = prehash;
        }

        public String getAlgorithmName() {
            return digest.getAlgorithmName();
        }

        public int getDigestSize() {
            return digest.getDigestSize();
        }

        public void update(byte in) {
            current.update(in);
        }

        public void update(byte[] in, int inOff, int len) {
            current.update(in, inOff, len);
        }

        public int doFinal(byte[] out, int outOff) {
            int size = current.doFinal(out, outOff);
            current = current == prehash ? digest : prehash;
            return size;
        }

        public void reset() {
            prehash.reset();
            digest.reset();
            current = prehash;
        }
    }
}
