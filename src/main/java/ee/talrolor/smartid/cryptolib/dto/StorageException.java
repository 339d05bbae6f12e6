/*
 * Checked IOException that carries an int code, ERROR_CODE_UNABLE_TO_STORE or
 * ERROR_CODE_UNABLE_TO_RETRIEVE, alongside the detail message.
 */
package ee.talrolor.smartid.cryptolib.dto;

import java.io.IOException;

public class StorageException extends IOException {
    public static final int ERROR_CODE_UNABLE_TO_STORE = 1;
    public static final int ERROR_CODE_UNABLE_TO_RETRIEVE = 2;

    private static final long serialVersionUID = 2723952901886143327L;
    private final int errorCode;

    public StorageException(int errorCode, String detail) {
        super(detail);
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        // This appends Throwable's own form. For example, code 2 with detail "x" gives
        // StorageException{errorCode=2} ee.talrolor.smartid.cryptolib.dto.StorageException: x.
        return "StorageException{" +
            "errorCode=" + errorCode +
            "} " + super.toString();
    }

    public int getErrorCode() {
        return errorCode;
    }
}
