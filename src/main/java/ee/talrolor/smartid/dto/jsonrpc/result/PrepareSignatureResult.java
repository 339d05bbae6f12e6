/*
 * Holds the reply to preparing a transaction for signing as one message string, valid only when it
 * equals the OK constant.
 */
package ee.talrolor.smartid.dto.jsonrpc.result;

import android.text.TextUtils;

import ee.talrolor.smartid.inter.Validatable;

import java.io.Serializable;

/**
 * Result of preparing transaction for signing.
 */
public class PrepareSignatureResult implements Serializable, Validatable {
    public static final String MESSAGE_OK       = "OK";
    private static final long serialVersionUID = 4140446140346607961L;
    private String message;

    @Override
    public boolean isValid() {
        // Case-sensitive, so "ok" fails, and a null message also fails.
        return TextUtils.equals(message, MESSAGE_OK);
    }

    @Override
    public String toString() {
        return "PrepareTransactionResult{" +
               "message='" + message + '\'' +
               '}';
    }
}
