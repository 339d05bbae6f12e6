package com.jallelor.sdk;

import android.content.Context;

import com.jallelor.sdk.api.JalleLor;
import com.jallelor.sdk.api.exception.JalleLorException;

import keystore.AndroidKeyStoreStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The capture SDK's part of the start example: its public entry points as a library's caller uses them.
 * Not matched by surefire's includes; run it with
 * java -cp ... org.junit.runner.JUnitCore com.jallelor.sdk.CaptureExample (or from RunApp).
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureExample {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String baseUrl = System.getProperty("capture.baseUrl", "http://127.0.0.1:8480/");
        JalleLor.Session session = JalleLor.INSTANCE.createSession(context, baseUrl, "example-token", new JalleLor.Options());
        session.start();
        System.out.println("[capture] session " + session.getUuid() + " at " + session.getBaseUrl() + ": "
                + session.getState().getValue() + ", " + session.getUiState().getValue());
        System.out.println("[capture] current session is it: " + (JalleLor.INSTANCE.getSession() == session));
        try {
            session.start();
        } catch (JalleLorException e) {
            System.out.println("[capture] second start: " + e);
        }
        try {
            JalleLor.INSTANCE.createSession(context, baseUrl, "", new JalleLor.Options()).start();
        } catch (JalleLorException e) {
            System.out.println("[capture] empty token: " + e);
        }
        AndroidKeyStoreStandIn.install();
        System.out.println("[capture] key pair:\n" + JalleLor.INSTANCE.getKeyPair(context).getPublicKey().getPem());
    }
}
