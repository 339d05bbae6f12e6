package ee.talrolor.smartid.tse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import ee.talrolor.smartid.cryptolib.CryptoLib;
import ee.talrolor.smartid.cryptolib.dto.ClientShare;
import ee.talrolor.smartid.cryptolib.dto.TestResult;
import ee.talrolor.smartid.tse.inter.ListenerAccess;
import ee.talrolor.smartid.tse.inter.ResourceAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The v10 engine's key generation on its crypto library (Bouncy Castle and the JDK): a key pair of
 * two private exponent shares with the PRNG self-test, and a share encrypted with the PIN.
 */
@RunWith(RobolectricTestRunner.class)
public class V10KeyGenerationTest {
    private static final BigInteger E = BigInteger.valueOf(65537);

    @Test
    public void generatesAKeyWhoseTwoSharesSignTogetherAndRunsThePrngSelfTest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CryptoLib cryptoLib = CryptoLib.newInstance().setAndroidDefaults(app);
        ResourceAccess resources = stand(ResourceAccess.class, (name, args) ->
                name.equals("getPRNGTestLoopCount") ? 1 : name.equals("getApplicationContext") ? app : Boolean.FALSE);
        ListenerAccess listeners = stand(ListenerAccess.class, (name, args) -> {
            ((Runnable) args[0]).run();
            return null;
        });
        CountDownLatch done = new CountDownLatch(1);
        Object[] outcome = new Object[3];
        new KeyGenerationManager().generateKeys("tag-1", 1, 2048, E, cryptoLib, cryptoLib, System::currentTimeMillis,
                listeners, resources, new KeyGenerationManager.KeyGenerationWorkerListener() {
                    public void onGenerateKeysProgress(String requestId, int completedCount, int totalCount) {
                    }

                    public void onGenerateKeysSuccess(String requestId, ArrayList<String[]> keys, long duration,
                            TestResult[] testResults) {
                        outcome[0] = keys.get(0);
                        outcome[1] = testResults;
                        done.countDown();
                    }

                    public void onGenerateKeysFailed(String requestId, Exception exc) {
                        outcome[2] = exc;
                        done.countDown();
                    }
                });
        assertTrue(done.await(120, TimeUnit.SECONDS));
        assertNull(outcome[2]);
        TestResult[] tests = (TestResult[]) outcome[1];
        assertEquals(4, tests.length);
        String[] key = (String[]) outcome[0];
        BigInteger share1 = cryptoLib.decodeDecimalFromBase64(key[0]);
        BigInteger share2 = cryptoLib.decodeDecimalFromBase64(key[1]);
        BigInteger n = cryptoLib.decodeDecimalFromBase64(key[2]);
        assertEquals(2048, n.bitLength());
        BigInteger message = new BigInteger("123456789abcdef", 16);
        BigInteger signature = message.modPow(share1, n).multiply(message.modPow(share2, n)).mod(n);
        assertEquals(message, signature.modPow(E, n));
    }

    @Test
    public void aShareEncryptedWithThePinComesBackOnlyWithThatPin() {
        CryptoLib cryptoLib = CryptoLib.newInstance().setAndroidDefaults(RuntimeEnvironment.getApplication());
        BigInteger share = new BigInteger(2040, new java.util.Random(7));
        ClientShare encrypted = cryptoLib.encryptKey(share, "40279", 256);
        assertNotNull(encrypted.getKeyShare());
        assertEquals(share, cryptoLib.decryptKey(encrypted, "40279"));
        assertNotEquals(share, cryptoLib.decryptKey(encrypted, "40278"));
    }

    private interface Answer {
        Object answer(String name, Object[] args);
    }

    /** A stand-in for one of the engine's access interfaces that answers by method name. */
    @SuppressWarnings("unchecked")
    private static <T> T stand(Class<T> type, Answer answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> answer.answer(method.getName(), args));
    }
}
