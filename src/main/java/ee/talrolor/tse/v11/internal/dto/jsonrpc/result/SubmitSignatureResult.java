package ee.talrolor.tse.v11.internal.dto.jsonrpc.result;

import android.content.Context;
import android.text.TextUtils;

import ee.talrolor.tse.v11.R;
import ee.talrolor.tse.v11.internal.dto.jsonrpc.TseAccountKeyStatus;
import ee.talrolor.tse.v11.inter.error.TseErrorCodes;

/** The answer to a submitted signature share: OK, WRONG_PIN or TIMELOCKED, and the key's status. */
public class SubmitSignatureResult extends RefreshCloneDetectionResult {
    public static final String SUBMIT_SIGNATURE_RESULT_CODE_OK = "OK";
    public static final String SUBMIT_SIGNATURE_RESULT_CODE_WRONG_PIN = "WRONG_PIN";
    public static final String SUBMIT_SIGNATURE_RESULT_CODE_TIME_LOCKED = "TIMELOCKED";

    private String result;
    private TseAccountKeyStatus keyInfo;

    public String getResult() {
        return result;
    }

    public TseAccountKeyStatus getKeyInfo() {
        return keyInfo;
    }

    public boolean isSuccessfullySigned() {
        return TextUtils.equals(result, SUBMIT_SIGNATURE_RESULT_CODE_OK);
    }

    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(result) && (!isSuccessfullySigned() || super.isValid());
    }

    public long getErrorCodeForResult() {
        if (SUBMIT_SIGNATURE_RESULT_CODE_WRONG_PIN.equals(result)) {
            return TseErrorCodes.ERROR_CODE_SERVER_WRONG_PIN;
        } else if (SUBMIT_SIGNATURE_RESULT_CODE_TIME_LOCKED.equals(result)) {
            return TseErrorCodes.ERROR_CODE_SERVER_KEY_UNUSABLE;
        }
        return 0;
    }

    public String getErrorMessageForResult(Context context) {
        if (SUBMIT_SIGNATURE_RESULT_CODE_WRONG_PIN.equals(result)) {
            return context.getString(R.string.err_wrong_pin);
        } else if (SUBMIT_SIGNATURE_RESULT_CODE_TIME_LOCKED.equals(result)) {
            return context.getString(R.string.err_key_unusable);
        }
        return context.getString(R.string.err_unknown);
    }
}
