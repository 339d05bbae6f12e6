package com.pelmelin.core.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelmelin.core.ReadIDData;
import com.pelmelin.core.ReadIDUI;
import com.pelmelin.core.ServiceLocator;
import com.pelmelin.core.configuration.DocumentInfo;
import com.pelmelin.core.configuration.DocumentType;
import com.pelmelin.core.configuration.ICAONFCAccessKey;
import com.pelmelin.nfc.flows.NFCOnlyFlow;

import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import localserver.TlsFront;
import nl.galtatia.iddoc.connector.DocumentServerSetup;
import nl.galtatia.iddoc.connector.api.Committable;
import nl.galtatia.mrtd.model.ReadIDSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import activities.PortraitActivity;

/** A client-server NFC flow's loading screen gets its session from the document server, over HTTPS. */
@RunWith(RobolectricTestRunner.class)
public class SessionLoadingTest extends DocumentServerSetup {

    private TlsFront front;
    private SSLSocketFactory platformSockets;
    private String baseUrl;

    @Before
    public void startFront() throws Exception {
        URL backend = configuration.baseURL;
        front = new TlsFront(backend.getPort() + 1, backend.getProtocol() + "://" + backend.getHost() + ":" + backend.getPort());
        front.start();
        baseUrl = new URL("https", backend.getHost(), backend.getPort() + 1, backend.getFile()).toString();
        platformSockets = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(front.trustingSocketFactory());
    }

    @After
    public void stopFront() {
        HttpsURLConnection.setDefaultSSLSocketFactory(platformSockets);
        front.stop();
        ReadIDUI.clearAllData();
    }

    @Test
    public void loadingScreenGetsTheFlowsSessionFromTheServer() throws Exception {
        // Fresh repositories: the process-wide ones may still hold an earlier test's session retrieval.
        ServiceLocator.INSTANCE.init$app(RuntimeEnvironment.getApplication(), true);
        NFCOnlyFlow flow = new NFCOnlyFlow(new ICAONFCAccessKey("NX12345X1", "900101", "300101", DocumentType.PASSPORT),
                new DocumentInfo("P<", "NLD", "900101", "300101"));
        flow.setAccessKey("access-key");
        flow.setBaseURL(baseUrl);
        ReadIDData.INSTANCE.setFlow(flow);
        ReadIDData.INSTANCE.setNfcAccessKey$app(flow.getNFCAccessKey());
        ReadIDData.INSTANCE.setDocumentInfo$app(flow.getDocumentInfo());
        try (ActivityController<PortraitActivity> controller = Robolectric.buildActivity(PortraitActivity.class).setup()) {
            controller.get().goTo(LoadingFragment.class, true, null, null);
            ReadIDSession session = null;
            for (int i = 0; i < 200 && session == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                session = ReadIDData.INSTANCE.getReadIDSession();
                if (session == null) Thread.sleep(25);
            }
            assertNotNull(session);
            assertTrue(session instanceof Committable);
            assertEquals(Committable.CommitStatus.UNCOMMITTED, ((Committable) session).getCommitStatus());
        }
    }
}
