package ee.talrolor.tse.v11.internal.mapper;

import ee.talrolor.tse.v11.internal.dto.TseSignature;

/** The final signature as the TSE's callers get it: its value (Base64). */
public class SignatureMapper {
    public String toInterface(TseSignature signature) {
        return signature == null ? null : signature.getValue();
    }
}
