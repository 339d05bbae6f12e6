package ee.talrolor.tse.v11.inter.dto;

import ee.talrolor.tse.v11.inter.error.TseErrorCodes;


public class RekeyNotSupportedException extends UnsupportedOperationException {
    public RekeyNotSupportedException() {
        super();
    }

    public long getErrorCode() {
        return TseErrorCodes.ERROR_CODE_RE_KEY_NOT_SUPPORTED;
    }
}
