package ee.talrolor.smartid.dto.jsonrpc.result;

import android.text.TextUtils;

import ee.talrolor.smartid.inter.Validatable;

import java.io.Serializable;

/**
 * Result of the call, containing cancellation status.
 */
public class CancelRPRequestResult implements Serializable, Validatable {
    public static final String MESSAGE_OK = "OK";
    private static final long  serialVersionUID = -2694666581038775677L;

    private String message;

    /**
     * Getter for property 'message'.
     *
     * @return Value for property 'message'.
     */
    public String getMessage() {
        return message;
    }

    @Override
    public boolean isValid() {
        // Only checks that a message is present. Any non-empty text passes here, even one that
        // differs from MESSAGE_OK.
        return !TextUtils.isEmpty(message);
    }

    @Override
    public String toString() {
        return "CancelRPRequestResult{" +
               "message='" + message + '\'' +
               '}';
    }
}
