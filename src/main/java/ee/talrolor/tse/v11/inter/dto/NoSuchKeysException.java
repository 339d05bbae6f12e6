package ee.talrolor.tse.v11.inter.dto;

import ee.talrolor.tse.v11.inter.error.TseErrorCodes;

import java.io.IOException;

public class NoSuchKeysException extends IOException {
    public NoSuchKeysException(String message) {
        super(message);
    }

    public long getErrorCode() {
        return TseErrorCodes.ERROR_CODE_NO_SUCH_KEYS;
    }
}
