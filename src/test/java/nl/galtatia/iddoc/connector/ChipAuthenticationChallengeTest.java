package nl.galtatia.iddoc.connector;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import localserver.LocalDocumentServer;

import nl.galtatia.iddoc.connector.api.ChipAuthenticationChallenge;

import org.jmrtd.lds.ChipAuthenticationInfo;
import org.jmrtd.lds.ChipAuthenticationPublicKeyInfo;
import org.jmrtd.lds.SecurityInfo;
import org.jmrtd.lds.icao.DG14File;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.List;
import java.util.Properties;

import unnamed.ConnectorNFCSession;
import unnamed.ConnectorRequest;
import unnamed.ConnectorSettings;
import unnamed.JsonResponsePart;
import unnamed.TimedChallenge;

/** The server's challenges of a session's NFC read: the active-authentication challenge, and the chip-authentication parameters for the chip's key in DG14. */
@RunWith(RobolectricTestRunner.class)
public class ChipAuthenticationChallengeTest {

    private LocalDocumentServer server;
    private ConnectorSettings configuration;

    @Before
    public void startServer() throws Exception {
        Properties properties = new Properties();
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("document_server.properties")) {
            properties.load(in);
        }
        server = new LocalDocumentServer(properties.getProperty("connectorBaseUrl"));
        server.start();
        configuration = new ConnectorSettings();
        configuration.baseURL = new URL(properties.getProperty("connectorBaseUrl"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theSessionAsksTheServerForTheChipsAuthenticationParameters() throws Exception {
        JSONObject issued = ((JsonResponsePart) new ConnectorRequest(
                new URL(configuration.baseURL, "getChallenges(number=1)"), configuration, null).execute())
                .json.getJSONArray("value").getJSONObject(0);
        byte[] aaChallenge = Base64.getDecoder().decode(issued.getString("challenge"));
        ConnectorNFCSession session = new ConnectorNFCSession(
                new TimedChallenge(issued.getString("sessionId"), aaChallenge, System.currentTimeMillis(), issued.getLong("validity")),
                configuration, null, null, null);
        assertArrayEquals(aaChallenge, session.getAAChallenge());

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
