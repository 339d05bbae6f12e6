package com.jallelor.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.jallelor.sdk.api.JalleLor;
import com.jallelor.sdk.api.exception.CaptureAlreadyActiveException;
import com.jallelor.sdk.api.exception.InvalidOptionsException;
import com.jallelor.sdk.api.exception.SessionAlreadyStartedException;

import com.jallelor.sdk.core.barcode.Metrics2;
import com.jallelor.sdk.core.geometry2.ErrorReport;
import com.jallelor.sdk.core.keystore.KeyStoreManager;
import com.jallelor.sdk.core.keystore2.EcdsaSigner;
import com.jallelor.sdk.core.keystore2.KeyStoreKeyPairGenerator;
import com.jallelor.sdk.core.keystore2.KeyStoreOpener;
import com.jallelor.sdk.core.keystore2.KeyStoreSecurityChecker;
import com.jallelor.sdk.core.storage.KeyStoreWrapper;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import keystore.AndroidKeyStoreStandIn;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JalleLorTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void createdSessionIsTheCurrentOneAndStarts() throws Exception {
        JalleLor.Session session = JalleLor.INSTANCE.createSession(context, "http://127.0.0.1:0/", "token-1", new JalleLor.Options());
        assertSame(session, JalleLor.INSTANCE.getSession());
        session.start();
        JalleLor.UIState uiState = session.getUiState().getValue();
        JalleLor.State state = session.getState().getValue();
        session.cancel();
        assertSame(JalleLor.UIState.Started.INSTANCE, uiState);
        assertSame(JalleLor.State.Connecting.INSTANCE, state);
    }

    @Test
    public void aSecondCaptureWhileOneRunsGetsTheSdksError() throws Exception {
        JalleLor.Session first = JalleLor.INSTANCE.createSession(context, "http://127.0.0.1:0/", "token-3", new JalleLor.Options());
        first.start();
        JalleLor.Session second = JalleLor.INSTANCE.createSession(context, "http://127.0.0.1:0/", "token-4", new JalleLor.Options());
        second.start();
        first.cancel();
        assertTrue(((JalleLor.State.Error) second.getState().getValue()).exception instanceof CaptureAlreadyActiveException);
    }

    @Test
    public void getKeyPairSignsWithTheKeyStoredInTheKeystore() throws Exception {
        AndroidKeyStoreStandIn.install();
        JalleLor.KeyPair keyPair = JalleLor.INSTANCE.getKeyPair(context);
        byte[] data = "challenge".getBytes("UTF-8");
        Signature verifier = Signature.getInstance("SHA256withECDSA");
        verifier.initVerify(KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(keyPair.getPublicKey().getDer())));
        verifier.update(data);
        assertTrue(verifier.verify(keyPair.sign(data)));
        assertTrue(keyPair.getPublicKey().getPem().startsWith("-----BEGIN PUBLIC KEY-----"));
    }

    @Test
    public void aSessionStartsOnlyOnce() throws Exception {
        JalleLor.Session session = JalleLor.INSTANCE.createSession(context, "http://127.0.0.1:0/", "token-2", new JalleLor.Options());
        session.start();
        assertThrows(SessionAlreadyStartedException.class, session::start);
        session.cancel();
    }

    @Test
    public void anEmptyTokenIsRefused() {
        JalleLor.Session session = JalleLor.INSTANCE.createSession(context, "http://127.0.0.1:0/", "", new JalleLor.Options());
        assertThrows(InvalidOptionsException.class, session::start);
    }

    @Test
    public void failureStateListsItsReasons() {
        JalleLor.State state = new JalleLor.State.Failure(
                new JalleLor.WriteResult(Arrays.asList(JalleLor.FailureReason.TOO_DARK, JalleLor.FailureReason.TIMEOUT), null));
        assertEquals("JalleLorState [Failure] Reasons=TOO_DARK,TIMEOUT", state.toString());
    }

    @Test
    public void metricsAccessorsReturnTheirOwnFields() {
        Metrics2 metrics = new Metrics2(1f, 2, 3, 4, 5, 6, 7, 8, 9);
        assertEquals(2, metrics.getWidth());
        assertEquals(9, metrics.getRadius());
        assertEquals(3, metrics.getHeight());
        assertEquals(4, metrics.getDepth());
        assertEquals(6, metrics.getPadding());
        assertEquals(7, metrics.getOffsetX());
        assertEquals(8, metrics.getOffsetY());
    }

    @Test
    public void anErrorReportIsValidJson() throws Exception {
        JSONObject report = new JSONObject(new ErrorReport("token", new IllegalStateException("bad \"CAN\"")).toJson());
        assertEquals("IllegalStateException", report.getString("exception"));
        assertTrue(report.getString("stack_trace").startsWith("java.lang.IllegalStateException: bad \"CAN\"\n\tat "));
    }

    @Test
    public void aSecondKeyStoreManagerReusesTheStoredKey() throws Exception {
        AndroidKeyStoreStandIn.install();
        byte[] first = newManager().getOutput().getDer();
        assertArrayEquals(first, newManager().getOutput().getDer());
    }

    private KeyStoreManager newManager() throws Exception {
        return new KeyStoreManager(context, new KeyStoreOpener(), new KeyStoreKeyPairGenerator(),
                new KeyStoreSecurityChecker(new KeyStoreWrapper(), "AndroidKeyStore"), new EcdsaSigner());
    }
}
