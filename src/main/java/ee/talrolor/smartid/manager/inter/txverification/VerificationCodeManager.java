package ee.talrolor.smartid.manager.inter.txverification;

import android.util.Pair;
import ee.talrolor.smartid.dto.VerificationCodeException;
import java.util.List;

/**
 * Members of VerificationCodeManagerImpl that its callers use.
 */
public interface VerificationCodeManager {

    Pair<String, List<String>> generateRealAndFakeVerificationCodes(String dataToBeSigned, int additionalVerificationCodeCount, int wrongVerificationCodeLevenshteinDistanceFromRealVC) throws VerificationCodeException;

    boolean isValidVerificationCode(String realVerificationCode, String dataToBeSigned) throws VerificationCodeException;
}
