/*
 * Extends the response payload with a signing result code and a key status, and maps the code to a
 * numeric error code and a localized message. A result of "OK" counts as signed. "WRONG_PIN" and
 * "TIMELOCKED" each get their own error code and string resource, and any other value falls to a
 * default.
 */
package ee.talrolor.smartid.tse.dto.jsonrpc.result;

import android.content.Context;
import android.text.TextUtils;

import ee.talrolor.smartid.tse.R;
import ee.talrolor.smartid.tse.dto.jsonrpc.AccountKeyStatus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SubmitSignatureResult extends RefreshCloneDetectionResult {
    private static final long serialVersionUID = 6436816324106557260L;

    public static final String SUBMIT_SIGNATURE_RESULT_CODE_OK = "OK"; // operation successful
    public static final String SUBMIT_SIGNATURE_RESULT_CODE_WRONG_PIN = "WRONG_PIN"; // wrong PIN code
    public static final String SUBMIT_SIGNATURE_RESULT_CODE_TIME_LOCKED = "TIMELOCKED"; // key is time locked

    /**
     * Kept only in source and has no members, so it has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SubmitSignatureResultCode {
    }

    private String result;
    private AccountKeyStatus keyInfo;

    public SubmitSignatureResult() {
    }

    public SubmitSignatureResult(String responseData, String responseDataEncoding, String result, AccountKeyStatus keyInfo) {
        super(responseData, responseDataEncoding);
        this.result = result;
        this.keyInfo = keyInfo;
    }

    public String getResult() {
        return result;
    }

    /**
     * TextUtils.equals accepts null, so a missing result gives false instead of throwing.
     */
    public boolean isSuccessfullySigned() {
        return TextUtils.equals(result, SUBMIT_SIGNATURE_RESULT_CODE_OK);
    }

    public AccountKeyStatus getKeyInfo() {
        return keyInfo;
    }

    /**
     * Returns 0 for "OK" and for any unrecognized code; for example "TIMELOCKED" gives -31019
     * while "OK" gives 0. Switching on a String dereferences it, so a null result throws
     * NullPointerException here and in getErrorMessageForResult.
     */
    public long getErrorCodeForResult() {
        String submitSignResult = getResult();
        switch (submitSignResult) {
            case SubmitSignatureResult.SUBMIT_SIGNATURE_RESULT_CODE_WRONG_PIN:
                return -31008L;
            case SubmitSignatureResult.SUBMIT_SIGNATURE_RESULT_CODE_TIME_LOCKED:
                return -31019L;
            default:
                return 0;
        }
    }

    public String getErrorMessageForResult(Context context) {
        String submitSignResult = getResult();
        switch (submitSignResult) {
            case SubmitSignatureResult.SUBMIT_SIGNATURE_RESULT_CODE_WRONG_PIN:
                return context.getString(R.string.err_wrong_pin);
            case SubmitSignatureResult.SUBMIT_SIGNATURE_RESULT_CODE_TIME_LOCKED:
                return context.getString(R.string.err_key_unusable);
            // A successful result has no message of its own and shares the unknown-error string
            // with unrecognized codes.
            case SubmitSignatureResult.SUBMIT_SIGNATURE_RESULT_CODE_OK:
            default:
                return context.getString(R.string.err_unknown);
        }
    }

    @Override
    public String toString() {
        return "SubmitSignatureResult{" +
                "result='" + result + '\'' +
                ", keyInfo=" + keyInfo +
                "} " + super.toString();
    }
}
