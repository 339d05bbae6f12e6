package ee.talrolor.smartid.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import ee.talrolor.smartid.dto.jsonrpc.Transaction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A transaction from the server is used only when complete (a relying party's also needs a valid
 * interaction), and the auth code of a QR flow leaves the callback URL out.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionTest {

    private static final String TRANSACTION = "{\"transactionUUID\":\"t-1\",\"accountUUID\":\"a-1\",\"rpName\":\"Shop\","
            + "\"transactionType\":\"SIGNATURE\",\"transactionSource\":\"RELYING_PARTY\",\"state\":\"RUNNING\","
            + "\"hash\":\"aGFzaA==\",\"hashType\":\"SHA-256\",\"signatureScheme\":\"RSASSA-PKCS1-v1_5\",\"ttlSec\":60,"
            + "\"signatureProtocol\":\"RAW_DIGEST_SIGNATURE\",\"sessionSecret\":\"c2VjcmV0\",\"schemeName\":\"local\","
            + "\"flowType\":\"%s\",\"callbackUrl\":\"https://shop.example/back\","
            + "\"signatureProtocolParameters\":{\"digest\":\"ZGlnZXN0\",\"signatureAlgorithm\":\"sha256WithRSAEncryption\"}%s}";
    private static final String INTERACTION = ",\"interaction\":{\"type\":\"displayTextAndPIN\",\"displayText60\":\"Pay\","
            + "\"vcBehavior\":\"%s\"%s}";

    private static Transaction transaction(String flowType, String interaction) {
        return new Gson().fromJson(String.format(TRANSACTION, flowType, interaction), Transaction.class);
    }

    @Test
    public void relyingPartyTransactionNeedsAValidInteraction() {
        assertTrue(transaction("QR", String.format(INTERACTION, "CALCULATE_FROM_DTBS", "")).isValid());
        assertFalse(transaction("QR", "").isValid());
        // The server's own code must come with it when the app is to show that code.
        assertFalse(transaction("QR", String.format(INTERACTION, "USE_SERVER_PROVIDED", "")).isValid());
    }

    @Test
    public void authCodeOfQrFlowLeavesTheCallbackUrlOut() {
        String interaction = String.format(INTERACTION, "CALCULATE_FROM_DTBS", ",\"source\":\"src\"");
        Transaction qr = transaction(Transaction.TransactionFlowType.QR.getValue(), interaction);
        Transaction notification = transaction(Transaction.TransactionFlowType.Notification.getValue(), interaction);
        String link = "https://app.example/device-link?sessionToken=tok1";

        String withoutCallback = AuthCodeUtil.calculateAuthCode("c2VjcmV0", "local", "RAW_DIGEST_SIGNATURE", "ZGlnZXN0",
                "Shop", null, "src", link, null);
        assertEquals(withoutCallback, AuthCodeUtil.calculateAuthCode(qr, link));
        assertFalse(withoutCallback.equals(AuthCodeUtil.calculateAuthCode(notification, link)));
        assertEquals(43, withoutCallback.length());
    }
}
