package ee.talrolor.tse.v11.inter.cryptolib.dto;

import java.io.IOException;

public class StorageException extends IOException {
    private final int errorCode;

    public StorageException(int errorCode, String detail) {
        super(detail);
        this.errorCode = errorCode;
    }

    public StorageException(int errorCode, String detail, Throwable cause) {
        super(detail, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "StorageException{errorCode=" + errorCode + "} " + super.toString();
    }
}
