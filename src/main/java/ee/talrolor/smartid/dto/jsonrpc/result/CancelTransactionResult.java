/*
 * Wraps a cancellation reply's message string, which counts as valid only when it equals the OK
 * constant exactly.
 */
package ee.talrolor.smartid.dto.jsonrpc.result;

import android.text.TextUtils;

import ee.talrolor.smartid.inter.Validatable;

import java.io.Serializable;

/**
 * Result of the call, containing cancellation status.
 */
public class CancelTransactionResult implements Serializable, Validatable {
    private static final String MESSAGE_OK      = "OK";
    private static final long   serialVersionUID = 263239490941166300L;

    private String message = null;

    @Override
    public boolean isValid() {
        // Case-sensitive and null-tolerant: a null message or "ok" gives false, while "OK" gives
        // true.
        return TextUtils.equals(message, MESSAGE_OK);
    }

    @Override
    public String toString() {
        return "CancelTransactionResult{" +
               "message='" + message + '\'' +
               '}';
    }
}
