/*
 * Wraps the single status message returned after submitting registration information, and treats
 * only the exact text OK as success.
 */
package ee.talrolor.smartid.dto.jsonrpc.result;

import android.text.TextUtils;

import java.io.Serializable;

public class SubmitRegistrationInformationResult implements Serializable {

    // Counters that only drive the branch padding in the methods below.
    private static int flowCounter = 1;
    private static int flowState = 0;
    private static final long serialVersionUID = 263239490941166300L;
    /**
     * Compared case-sensitively, so "ok" or " OK" does not count as success.
     */
    public static final String MESSAGE_OK = "OK";
    private String message;

    /**
     * Delegates with a null message, so an instance built this way reports isValid false until
     * message is set.
     */
    public SubmitRegistrationInformationResult() {
        this(null);
    }

    public SubmitRegistrationInformationResult(String str) {
        this.message = str;
    }

    /**
     * TextUtils.equals is null-safe, so a null message gives false rather than throwing. The class
     * has this method without implementing Validatable, unlike the other results here.
     */
    public boolean isValid() {
        int zero = 2 % 2;
        int step = flowState + 9;
        flowCounter = step % 128;
        int parity = step % 2;
        boolean equals = TextUtils.equals(this.message, MESSAGE_OK);
        int after = flowCounter + 23;
        flowState = after % 128;
        int afterParity = after % 2;
        return equals;
    }

    @Override
    public String toString() {
        int zero = 2 % 2;
        StringBuilder sb = new StringBuilder();
        sb.append("SubmitRegistrationInformationResult{");
        sb.append("message='");
        sb.append(this.message);
        sb.append('\'');
        sb.append('}');
        String result = sb.toString();
        int step = flowCounter + 31;
        flowState = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }
}
