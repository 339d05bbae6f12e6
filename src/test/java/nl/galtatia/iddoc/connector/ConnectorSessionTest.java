package nl.galtatia.iddoc.connector;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import nl.galtatia.iddoc.connector.api.ActiveAuthenticationChallenge;
import nl.galtatia.iddoc.connector.api.ChipAuthenticationChallenge;
import nl.galtatia.mrtd.model.SessionType;

import org.jmrtd.lds.ChipAuthenticationInfo;
import org.jmrtd.lds.ChipAuthenticationPublicKeyInfo;
import org.jmrtd.lds.SecurityInfo;
import org.jmrtd.lds.icao.DG14File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import unnamed.ClientConfiguration;
import unnamed.ConnectorNFCSession;
import unnamed.ServerClient;
import unnamed.TimedChallenge;

/** A connector session's start (the server's client configuration and challenge) and its NFC read's chip-authentication parameters for the chip's key in DG14. */
@RunWith(RobolectricTestRunner.class)
public class ConnectorSessionTest extends DocumentServerSetup {

    /** Runs a suspending call off the main thread, whose looper the call's answers come back on. */
    @SuppressWarnings("unchecked")
    private static <T> T suspended(Function2<CoroutineScope, Continuation<? super T>, Object> call) throws Exception {
        Object[] result = new Object[2];
        Thread thread = new Thread(() -> {
            try {
                result[0] = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
            } catch (Throwable e) {
                result[1] = e;
            }
        });
        thread.start();
        while (thread.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        if (result[1] != null) throw new AssertionError(result[1]);
        return (T) result[0];
    }

    @Test
    public void aSessionStartsWithTheServersConfigurationAndAChallengeValidTenMinutes() throws Exception {
        ServerClient client = new ServerClient(configuration);
        ClientConfiguration clientConfiguration = suspended((scope, continuation) -> client.fetchConfig(continuation));
        assertEquals(SessionType.STANDARD, clientConfiguration.sessionType);
        assertTrue(clientConfiguration.extendedLength);
        assertFalse(clientConfiguration.uploadVizImages);
        assertNull(clientConfiguration.certificate);

        TimedChallenge challenge = (TimedChallenge) ConnectorSessionTest.<ActiveAuthenticationChallenge>suspended(
                (scope, continuation) -> client.fetchChallenge(continuation));
        assertFalse(challenge.getSessionId().isEmpty());
        assertEquals(8, challenge.getChallenge().length);
        // ten minutes of server time, to the second
        assertTrue(Math.abs(challenge.validityMillis - 600_000) <= 2_000);
    }

    @Test
    public void theSessionAsksTheServerForTheChipsAuthenticationParameters() throws Exception {
        ServerClient client = new ServerClient(configuration);
        ActiveAuthenticationChallenge issued = suspended((scope, continuation) -> client.fetchChallenge(continuation));
        ConnectorNFCSession session = new ConnectorNFCSession(issued, configuration, null, null, null);
        assertArrayEquals(issued.getChallenge(), session.getAAChallenge());

        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        ECPublicKey chipKey = (ECPublicKey) generator.generateKeyPair().getPublic();
        BigInteger keyId = BigInteger.valueOf(7);
        String oid = "0.4.0.127.0.7.2.2.3.2.2";
        DG14File dg14 = new DG14File(List.<SecurityInfo>of(
                new ChipAuthenticationPublicKeyInfo(chipKey, keyId),
                new ChipAuthenticationInfo(oid, ChipAuthenticationInfo.VERSION_1, keyId)));

        ChipAuthenticationChallenge challenge = session.getCAChallenge(dg14.getEncoded());
        assertEquals(oid, challenge.getOid());
        assertEquals(keyId, challenge.getKeyId());
        assertEquals(8, challenge.getChallenge().length);
        ECPublicKey terminalKey = (ECPublicKey) KeyFactory.getInstance("EC")
                .generatePublic(new X509EncodedKeySpec(challenge.getEphemeralPublicKey()));
        assertEquals(chipKey.getParams().getOrder(), terminalKey.getParams().getOrder());
    }
}
