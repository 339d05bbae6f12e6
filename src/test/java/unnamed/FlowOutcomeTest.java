package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.app.Activity;

import com.pelmelin.core.ReadIDData;
import com.pelmelin.core.ReadIDUI;
import com.pelmelin.core.results.Failure;
import com.pelmelin.core.results.FailureReason;
import com.pelmelin.mrz.flows.VIZOnlyOnePageFlow;
import com.pelmelin.nfc.results.NFCResult;

import nl.galtatia.mrtd.model.ReadIDSession;

import org.junit.After;
import org.junit.Test;

/** What a finished flow activity gives the plugin: the stored result, or the stored failure as an error code. */
public class FlowOutcomeTest {

    @After
    public void clear() {
        ReadIDUI.clearAllData();
    }

    private static ReadIdMessages.ErrorCode codeOf(int resultCode, boolean timedOut, boolean canRetry) {
        try {
            ReadIDSupport.extractNfcSession(resultCode, null, timedOut, canRetry);
            fail("no error");
            return null;
        } catch (Exception e) {
            return ((ReadIdException) e).getCode();
        }
    }

    @Test
    public void resultOrFailureOfTheFinishedFlow() {
        ReadIDData.INSTANCE.setFlow(new VIZOnlyOnePageFlow());
        ReadIDSession session = new ReadIDSession();
        ReadIDData.INSTANCE.setResult(new NFCResult(session, null, null));
        assertSame(session, ReadIDSupport.extractNfcSession(Activity.RESULT_OK, null, false, false));

        ReadIDUI.clearAllData();
        assertEquals(ReadIdMessages.ErrorCode.CANCELLED, codeOf(Activity.RESULT_CANCELED, false, false));
        assertEquals(ReadIdMessages.ErrorCode.TIMEOUT, codeOf(Activity.RESULT_CANCELED, true, false));
        ReadIDData.INSTANCE.setFailure(new Failure(FailureReason.NFC_ACCESS_CONTROL_ERROR, null, null, false, 0L, 1));
        assertEquals(ReadIdMessages.ErrorCode.NFC_ACCESS_CONTROL_RETRY, codeOf(Activity.RESULT_CANCELED, false, true));
        assertEquals(ReadIdMessages.ErrorCode.FLOW_FAILED, codeOf(Activity.RESULT_CANCELED, false, false));
    }
}
