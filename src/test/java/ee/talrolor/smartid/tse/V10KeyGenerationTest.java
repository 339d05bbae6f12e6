package ee.talrolor.smartid.tse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import ee.talrolor.smartid.cryptolib.CryptoLib;
import ee.talrolor.smartid.cryptolib.dto.ClientShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;

/**
 * The v10 crypto library (Bouncy Castle and the JDK): a key share encrypted with the PIN.
 */
@RunWith(RobolectricTestRunner.class)
public class V10KeyGenerationTest {
    @Test
    public void aShareEncryptedWithThePinComesBackOnlyWithThatPin() {
        CryptoLib cryptoLib = CryptoLib.newInstance().setAndroidDefaults(RuntimeEnvironment.getApplication());
        BigInteger share = new BigInteger(2040, new java.util.Random(7));
        ClientShare encrypted = cryptoLib.encryptKey(share, "40279", 256);
        assertNotNull(encrypted.getKeyShare());
        assertEquals(share, cryptoLib.decryptKey(encrypted, "40279"));
        assertNotEquals(share, cryptoLib.decryptKey(encrypted, "40278"));
    }
}
