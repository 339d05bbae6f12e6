package ee.talrolor.tse.v11.cryptolib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import org.robolectric.RuntimeEnvironment;

import ee.talrolor.tse.v11.cryptolib.internal.dto.DiffieHellmanGroup;
import ee.talrolor.tse.v11.cryptolib.internal.dto.DiffieHellmanKeyPair;
import ee.talrolor.tse.v11.inter.cryptolib.dto.CryptoRuntimeException;
import ee.talrolor.tse.v11.inter.cryptolib.dto.InterfaceKeyGenerationParams;
import ee.talrolor.tse.v11.inter.cryptolib.dto.KeyGenerationResult;
import ee.talrolor.tse.v11.inter.cryptolib.dto.TestResult;
import ee.talrolor.tse.v11.internal.dto.ClientShare;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;

@RunWith(RobolectricTestRunner.class)
public class CryptoLibImplTest {
    private static final BigInteger E = BigInteger.valueOf(65537);
    private CryptoLibImpl cryptoLib;

    @Before
    public void setUp() {
        cryptoLib = new CryptoLibImpl().setAndroidDefaultsExceptStorage(RuntimeEnvironment.getApplication());
    }

    /** Both shares together are the private exponent: (m^r * m^dSw)^e = m mod n. */
    @Test
    public void generatedKeyPairSharesFormOneRsaKeyAfterThePrngSelfTest() {
        for (TestResult result : cryptoLib.testCSPRNGQuality(2)) {
            assertEquals(result.getName(), 2, result.getSuccessCount());
            assertEquals(result.getName(), 0, result.getFailCount());
        }

        KeyGenerationResult key = cryptoLib.generateTseKeyPair(new InterfaceKeyGenerationParams.NistFips186Dash5(2048, E));

        BigInteger n = cryptoLib.decodeDecimalFromBase64(key.getN1());
        BigInteger r = cryptoLib.decodeDecimalFromBase64(key.getD1Prime());
        BigInteger dSw = cryptoLib.decodeDecimalFromBase64(key.getD1PrimePrime());
        assertEquals(2048, n.bitLength());
        BigInteger m = new BigInteger(2000, cryptoLib.getRandom());
        BigInteger signature = m.modPow(r, n).multiply(m.modPow(dSw, n)).mod(n);
        assertEquals(m, signature.modPow(E, n));
    }

    @Test
    public void keySizesOtherThan2048And3072AreRefused() {
        try {
            cryptoLib.generateTseKeyPair(new InterfaceKeyGenerationParams.NistFips186Dash5(1024, E));
            fail();
        } catch (CryptoRuntimeException e) {
            assertEquals(107, e.getErrorCode());
        }
        try {
            cryptoLib.generateTseKeyPair(new InterfaceKeyGenerationParams.TseLegacy(2048, E));
            fail();
        } catch (CryptoRuntimeException e) {
            assertEquals(120, e.getErrorCode());
        }
    }

    /** The PIN unlocks the share; a wrong PIN gives another number, with no error (the server finds out). */
    @Test
    public void keyShareEncryptedWithThePinOpensOnlyWithIt() {
        BigInteger share = new BigInteger(2048, cryptoLib.getRandom());

        ClientShare encrypted = cryptoLib.encryptKey(share, "40279", 256);

        assertEquals(share, cryptoLib.decryptKey(encrypted, "40279"));
        assertNotEquals(share, cryptoLib.decryptKey(encrypted, "40278"));
    }

    @Test
    public void diffieHellmanPartiesDeriveTheSameKey() {
        DiffieHellmanGroup group = DiffieHellmanGroup.createGroup(14);
        DiffieHellmanKeyPair client = cryptoLib.generateDiffieHellmanKeyPair(group);
        DiffieHellmanKeyPair server = cryptoLib.generateDiffieHellmanKeyPair(group);

        byte[] clientKey = cryptoLib.calculateConcatKDFWithSHA256(client, server.getPublicKey());

        assertEquals(32, clientKey.length);
        assertArrayEquals(clientKey, cryptoLib.calculateConcatKDFWithSHA256(server, client.getPublicKey()));
    }

    @Test
    public void tekEncryptedMessageOpensOnlyForItsAudience() {
        byte[] tek = cryptoLib.generateRandomBytes(32);
        String jwe = cryptoLib.encryptToTEKEncryptedJWE("{\"oneTimePassword\":\"a\"}", tek, "key-1", "uuid-1", "SERVER");

        assertEquals("{\"oneTimePassword\":\"a\"}",
                cryptoLib.decryptFromTEKEncryptedJWE(jwe, tek, "key-1", "uuid-1", "SERVER").getPayload().toString());
        try {
            cryptoLib.decryptFromTEKEncryptedJWE(jwe, tek, "key-1", "uuid-1", "CLIENT");
            fail();
        } catch (CryptoRuntimeException e) {
            assertEquals(130, e.getErrorCode());
        }
    }
}
