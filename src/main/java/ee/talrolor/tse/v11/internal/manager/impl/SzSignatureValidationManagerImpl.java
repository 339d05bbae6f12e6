package ee.talrolor.tse.v11.internal.manager.impl;

import ee.talrolor.tse.v11.R;
import ee.talrolor.tse.v11.internal.dto.TseSignature;
import ee.talrolor.tse.v11.internal.inter.ResourceAccess;
import ee.talrolor.tse.v11.internal.log.Log;
import ee.talrolor.tse.v11.internal.manager.impl.error.TseErrorFactory;
import ee.talrolor.tse.v11.internal.manager.inter.SzSignatureValidationManager;
import ee.talrolor.tse.v11.internal.manager.inter.error.TseTechnicalErrorClassId;
import ee.talrolor.tse.v11.internal.manager.inter.error.TseTechnicalErrorComponentId;
import ee.talrolor.tse.v11.inter.error.TseErrorCodes;

import java.math.BigInteger;

/** A signature that fails the engine's validator (or can't be checked) is a signing failure (1009). */
public class SzSignatureValidationManagerImpl implements SzSignatureValidationManager {
    private final Log log = Log.getInstance(this);
    private final ResourceAccess resourceAccess;
    private final TseErrorFactory errorFactory;

    public SzSignatureValidationManagerImpl(ResourceAccess resourceAccess) {
        this.resourceAccess = resourceAccess;
        this.errorFactory = new TseErrorFactory(resourceAccess, TseTechnicalErrorComponentId.TSE,
                TseTechnicalErrorClassId.KEY_STATE_RUNNABLE);
    }

    @Override
    public SignatureValidationResult validate(TseSignature signature, String signatureScheme, String digestAlgorithm,
            String digest, String signatureSalt, String compositeModulus, BigInteger publicExponent) {
        try {
            boolean valid = signature != null && resourceAccess.getSignatureValidatorOpInternal().isSecureZoneSignatureValid(
                    signature.getSignatureScheme(), signature.getDigestAlgorithm(), signature.getValue(),
                    signatureScheme, digestAlgorithm, digest, signatureSalt, compositeModulus, publicExponent);
            if (valid) {
                return new SignatureValidationResult.Valid();
            }
            return new SignatureValidationResult.Invalid(errorFactory.from(TseErrorCodes.ERROR_CODE_SIGNING_FAILURE,
                    resourceAccess.getApplicationContext().getString(R.string.err_signing_failure)));
        } catch (Exception e) {
            log.e("validate", e);
            return new SignatureValidationResult.Invalid(errorFactory.from(TseErrorCodes.ERROR_CODE_SIGNING_FAILURE,
                    resourceAccess.getApplicationContext().getString(R.string.err_signing_failure), e));
        }
    }
}
