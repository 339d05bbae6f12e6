package ee.talrolor.smartid.dto;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import ee.talrolor.smartid.dto.jsonrpc.result.GetAccountStatusResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account status answer is accepted only when its registration and every key carry type and status. */
@RunWith(RobolectricTestRunner.class)
public class GetAccountStatusResultTest {

    private static final String ANSWER = "{\"accountUUID\":\"acc-1\",\"status\":\"ENABLED\",\"numberOfAccounts\":1,"
            + "\"registration\":{\"documentNumber\":\"PNOEE-1\",\"state\":\"DOCUMENT_CREATED\"},"
            + "\"pushConfiguration\":{},"
            + "\"keys\":[{\"keyUUID\":\"k-1\",\"keyType\":\"SIGNATURE\",\"status\":\"%s\"}]}";

    @Test
    public void keyWithoutStatusMakesTheAnswerInvalid() {
        Gson gson = new Gson();
        assertTrue(gson.fromJson(String.format(ANSWER, "OK"), GetAccountStatusResult.class).isValid());
        assertFalse(gson.fromJson(String.format(ANSWER, ""), GetAccountStatusResult.class).isValid());
    }

    @Test
    public void answerWithoutKeysIsInvalid() {
        String noKeys = ANSWER.substring(0, ANSWER.indexOf(",\"keys\"")) + "}";
        assertFalse(new Gson().fromJson(noKeys, GetAccountStatusResult.class).isValid());
    }
}
