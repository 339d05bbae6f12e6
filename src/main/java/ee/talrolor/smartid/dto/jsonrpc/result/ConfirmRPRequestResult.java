/*
 * Carries the confirmation reply's message, set through either constructor, and reports it valid
 * only when the message equals the OK constant.
 */
package ee.talrolor.smartid.dto.jsonrpc.result;

import android.text.TextUtils;

import ee.talrolor.smartid.inter.Validatable;

import java.io.Serializable;

/**
 * Result of the call, containing confirmation status.
 */
public class ConfirmRPRequestResult implements Serializable, Validatable {
    public static final String MESSAGE_OK       = "OK";
    private static final long serialVersionUID = 5574406873502994068L;

    private String message;

    /**
     * Default constructor.
     */
    public ConfirmRPRequestResult() {
        // Delegates with null, so a default-built instance fails isValid until a message is
        // supplied.
        this(null);
    }

    /**
     * Custom constructor.
     *
     * @param message message.
     */
    public ConfirmRPRequestResult(String message) {
        this.message = message;
    }

    @Override
    public boolean isValid() {
        // Exact, case-sensitive match; null gives false because MESSAGE_OK is non-null.
        return TextUtils.equals(message, MESSAGE_OK);
    }

    @Override
    public String toString() {
        return "CancelTransactionResult{" +
               "message='" + message + '\'' +
               '}';
    }
}
