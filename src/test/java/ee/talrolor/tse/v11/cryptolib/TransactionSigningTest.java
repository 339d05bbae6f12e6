package ee.talrolor.tse.v11.cryptolib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ee.talrolor.tse.v11.cryptolib.internal.dto.TseSignatureShare;
import ee.talrolor.tse.v11.cryptolib.internal.impl.SignatureValidatorOpImpl;
import ee.talrolor.tse.v11.cryptolib.internal.impl.SigningOpImpl;
import ee.talrolor.tse.v11.cryptolib.internal.util.PSSSignerBackwardsCompat;
import ee.talrolor.tse.v11.inter.cryptolib.dto.InterfaceKeyGenerationParams;
import ee.talrolor.tse.v11.inter.cryptolib.dto.KeyGenerationResult;
import ee.talrolor.tse.v11.internal.dto.ClientShare;

import org.bouncycastle.crypto.Signer;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.engines.RSAEngine;
import org.bouncycastle.crypto.params.RSAKeyParameters;
import org.bouncycastle.crypto.signers.PSSSigner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Confirming a transaction: the client signs the hash with its PIN-protected share d1', the
 * other share d1'' completes the signature, and the engine's validator checks the result against
 * the modulus (here n1 alone, the composite of a one-party key).
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionSigningTest {
    private static final BigInteger E = BigInteger.valueOf(65537);
    private CryptoLibImpl cryptoLib;
    private KeyGenerationResult key;
    private ClientShare clientShare;
    private String digest;

    @Before
    public void setUp() throws Exception {
        cryptoLib = new CryptoLibImpl().setAndroidDefaultsExceptStorage(RuntimeEnvironment.getApplication());
        key = cryptoLib.generateTseKeyPair(new InterfaceKeyGenerationParams.NistFips186Dash5(2048, E));
        clientShare = cryptoLib.encryptKey(cryptoLib.decodeDecimalFromBase64(key.getD1Prime()), "40279", key.getKeySizeBytes());
        digest = cryptoLib.encodeBytesToBase64(
                MessageDigest.getInstance("SHA-256").digest("transaction".getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void pkcs1SignatureWithTheRightPinValidatesAndWithAWrongOneDoesNot() {
        assertTrue(signAndValidate("40279", "RSASSA-PKCS1-v1_5"));
        assertFalse(signAndValidate("40278", "RSASSA-PKCS1-v1_5"));
    }

    @Test
    public void pssSignatureWithTheRightPinValidatesAndWithAWrongOneDoesNot() {
        assertTrue(signAndValidate("40279", "RSASSA-PSS"));
        assertFalse(signAndValidate("40278", "RSASSA-PSS"));
    }

    private boolean signAndValidate(String pin, String scheme) {
        TseSignatureShare share = cryptoLib.sign(clientShare, key.getN1(), 2048, pin, scheme, digest, "SHA256");

        BigInteger n1 = cryptoLib.decodeDecimalFromBase64(key.getN1());
        BigInteger d1PrimePrime = cryptoLib.decodeDecimalFromBase64(key.getD1PrimePrime());
        SigningOpImpl serverSide = new SigningOpImpl(cryptoLib, cryptoLib, cryptoLib);
        TseSignatureShare serverShare = "RSASSA-PSS".equals(scheme)
                ? serverSide.signWithSchemeRsaSsaPss(d1PrimePrime, n1, 2048, share.getSignatureSaltInBase64(), digest, "SHA256")
                : serverSide.signWithSchemeRsaSsaPkcs1(d1PrimePrime, n1, 2048, digest, "SHA256");
        BigInteger signature = cryptoLib.decodeDecimalFromBase64(share.getSignatureInBase64())
                .multiply(cryptoLib.decodeDecimalFromBase64(serverShare.getSignatureInBase64())).mod(n1);

        boolean valid = new SignatureValidatorOpImpl(cryptoLib).isSecureZoneSignatureValid(scheme, "SHA256",
                cryptoLib.encodeDecimalToBase64(signature), scheme, "SHA256", digest, share.getSignatureSaltInBase64(),
                key.getN1(), E);
        if ("RSASSA-PSS".equals(scheme)) {
            // The raw signer kept for a Bouncy Castle without createRawSigner finds the same.
            Signer compat = PSSSignerBackwardsCompat.createRawSigner(new RSAEngine(), new SHA256Digest(), new SHA256Digest(),
                    cryptoLib.decodeBytesFromBase64(share.getSignatureSaltInBase64()), PSSSigner.TRAILER_IMPLICIT);
            compat.init(false, new RSAKeyParameters(false, n1, E));
            byte[] hash = cryptoLib.decodeBytesFromBase64(digest);
            compat.update(hash, 0, hash.length);
            assertEquals(valid, compat.verifySignature(cryptoLib.decodeBytesFromBase64(cryptoLib.encodeDecimalToBase64(signature))));
        }
        return valid;
    }
}
