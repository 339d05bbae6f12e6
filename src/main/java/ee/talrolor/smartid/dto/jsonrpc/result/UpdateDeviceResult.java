/*
 * Holds the message returned by a device update, and counts the result valid whenever that message
 * is non-empty.
 */
package ee.talrolor.smartid.dto.jsonrpc.result;

import android.text.TextUtils;

import ee.talrolor.smartid.inter.Validatable;

import java.io.Serializable;

public class UpdateDeviceResult implements Serializable, Validatable {

    // Counters that only drive the branch padding in the methods below.
    private static int flowCounter = 1;
    private static int flowState = 0;
    private static final long serialVersionUID = -3885244556954820374L;

    private String message;

    public String getMessage() {
        int zero = 2 % 2;
        int state = flowState;
        int step = state + 73;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        String str = this.message;
        int after = state + 15;
        flowCounter = after % 128;
        int afterParity = after % 2;
        return str;
    }

    /**
     * Any non-empty text passes, not only OK as in SubmitRegistrationInformationResult; a null or
     * empty message gives false.
     */
    @Override
    public boolean isValid() {
        int zero = 2 % 2;
        int step = flowCounter + 75;
        flowState = step % 128;
        int parity = step % 2;
        return !TextUtils.isEmpty(this.message);
    }

    /**
     * Wraps the message in single quotes, so a null field prints as 'null' and an empty one as ''.
     */
    @Override
    public String toString() {
        int zero = 2 % 2;
        StringBuilder sb = new StringBuilder();
        sb.append("UpdateDeviceResult{");
        sb.append("message='");
        sb.append(this.message);
        sb.append('\'');
        sb.append('}');
        String result = sb.toString();
        int step = flowState + 73;
        flowCounter = step % 128;
        int parity = step % 2;
        return result;
    }
}
