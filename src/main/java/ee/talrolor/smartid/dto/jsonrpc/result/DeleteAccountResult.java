/*
 * Wraps the account deletion reply's message and treats the action as successful only when that
 * message equals the OK constant.
 */
package ee.talrolor.smartid.dto.jsonrpc.result;

import android.text.TextUtils;

import ee.talrolor.smartid.inter.Validatable;

import java.io.Serializable;

/**
 * Result of the call, containing status of an action.
 */
public class DeleteAccountResult implements Serializable, Validatable {
    private static final long  serialVersionUID = -5690101530176202332L;
    public static final  String MESSAGE_OK      = "OK";

    private String message;

    @Override
    public boolean isValid() {
        // Null, empty or any other text, including "ok", returns false.
        return TextUtils.equals(message, MESSAGE_OK);
    }

    @Override
    public String toString() {
        return "DeleteAccountResult{" +
               "message='" + message + '\'' +
               '}';
    }
}
