package nl.galtatia.iddoc.connector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import nl.galtatia.iddoc.connector.api.orchestration.RetrieveJalleLorVerifyTokenCallback;
import nl.galtatia.iddoc.connector.api.orchestration.ValidateJalleLorVerifyTokenCallback;
import nl.galtatia.iddoc.connector.data.orchestration.JalleLorResult;
import nl.galtatia.iddoc.connector.data.orchestration.RetrieveJalleLorVerifyTokenResponse;
import nl.galtatia.iddoc.connector.data.orchestration.ValidateJalleLorVerifyTokenResponse;
import nl.galtatia.mrtd.model.ReadIDSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;

import unnamed.ConnectorRequest;
import unnamed.JsonResponsePart;
import unnamed.VerifyTokenOrchestrator;

/** The liveness verify-token calls: the orchestrator polls the document server's stand-in for a session's token and its verdict. */
@RunWith(RobolectricTestRunner.class)
public class VerifyTokenOrchestrationTest extends DocumentServerSetup {

    private ReadIDSession serverSession() throws Exception {
        JsonResponsePart challenges = (JsonResponsePart) new ConnectorRequest(
                new URL(configuration.baseURL, "getChallenges(number=1)"), configuration, null).execute();
        ReadIDSession session = new ReadIDSession();
        session.setSessionId(challenges.json.getJSONArray("value").getJSONObject(0).getString("sessionId"));
        return session;
    }

    private static <T> T await(Object[] box) throws InterruptedException {
        for (int i = 0; i < 500 && box[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        @SuppressWarnings("unchecked") T value = (T) box[0];
        return value;
    }

    private Object[] retrieve(ReadIDSession session) {
        Object[] box = new Object[1];
        VerifyTokenOrchestrator.Companion.startRetrieve(new RetrieveJalleLorVerifyTokenCallback() {
            @Override
            public void onRetrieveJalleLorVerifyTokenResult(JalleLorResult<RetrieveJalleLorVerifyTokenResponse> result) {
                box[0] = result;
            }

            @Override
            public void onRetrieveJalleLorVerifyTokenError(Throwable e) {
                box[0] = e;
            }
        }, session, configuration);
        return box;
    }

    private Object[] validate(ReadIDSession session, String token) {
        Object[] box = new Object[1];
        VerifyTokenOrchestrator.Companion.startValidate(new ValidateJalleLorVerifyTokenCallback() {
            @Override
            public void onValidateJalleLorVerifyTokenResult(JalleLorResult<ValidateJalleLorVerifyTokenResponse> result) {
                box[0] = result;
            }

            @Override
            public void onValidateJalleLorVerifyTokenError(Throwable e) {
                box[0] = e;
            }
        }, session, token, configuration);
        return box;
    }

    @Test
    public void theIssuedTokenPassesAndAnotherFails() throws Exception {
        ReadIDSession session = serverSession();
        JalleLorResult<RetrieveJalleLorVerifyTokenResponse> token = await(retrieve(session));
        String verifyToken = token.getJallelorResponse().getVerifyToken();
        assertFalse(verifyToken.isEmpty());
        assertEquals(3, token.getJallelorResponse().getAttemptsLeft());

        JalleLorResult<ValidateJalleLorVerifyTokenResponse> verdict = await(validate(session, verifyToken));
        assertTrue(verdict.getJallelorResponse().isPassed());

        JalleLorResult<ValidateJalleLorVerifyTokenResponse> wrong = await(validate(session, verifyToken + "x"));
        assertFalse(wrong.getJallelorResponse().isPassed());
        assertEquals("token_mismatch", wrong.getJallelorResponse().getReason());
        assertEquals(2, wrong.getJallelorResponse().getAttemptsLeft());
    }

    @Test
    public void anUnknownSessionIsAnErrorResultWithoutResponse() throws Exception {
        ReadIDSession session = new ReadIDSession();
        session.setSessionId("no-such-session");
        JalleLorResult<RetrieveJalleLorVerifyTokenResponse> result = await(retrieve(session));
        assertNull(result.getJallelorResponse());
    }
}
