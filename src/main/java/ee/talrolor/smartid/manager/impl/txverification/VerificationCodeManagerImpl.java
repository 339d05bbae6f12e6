/*
 * Produces the real verification code for the data to be signed, together with a shuffled list
 * that mixes it with random fake codes, and checks a code by regenerating it. The real code comes
 * from the service's VerificationCodeGenerator. Fakes are drawn by generateFakeCodeCandidate, and
 * each one is kept only if VerificationCodeEvaluator finds it far enough from the real code and
 * from earlier fakes. Both fake generation and shuffling use the service's shared Random.
 */
package ee.talrolor.smartid.manager.impl.txverification;

import android.text.TextUtils;
import android.util.Pair;

import ee.talrolor.smartid.R;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.VerificationCodeException;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.manager.inter.txverification.VerificationCodeGenerator;
import ee.talrolor.smartid.manager.inter.txverification.VerificationCodeManager;
import ee.talrolor.smartid.util.Log;
import ee.talrolor.smartid.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VerificationCodeManagerImpl implements VerificationCodeManager {

    private final Log log = Log.getInstance(this);
    private final ServiceAccess serviceAccess;

    public VerificationCodeManagerImpl(final ServiceAccess serviceAccess) {
        this.serviceAccess = serviceAccess;
    }


    @Override
    public Pair<String, List<String>> generateRealAndFakeVerificationCodes(final String dataToBeSigned,
                                                                           final int additionalVerificationCodeCount,
                                                                           final int wrongVerificationCodeLevenshteinDistanceFromRealVC) throws VerificationCodeException {

        final String realVerificationCode = generateRealVerificationCode(dataToBeSigned);
        final String realVerificationCodeStr = realVerificationCode;

        final ArrayList<String> fakeVcs = generateFakeCodes(realVerificationCode, additionalVerificationCodeCount,
                wrongVerificationCodeLevenshteinDistanceFromRealVC);

        final ArrayList<String> verificationCodes = new ArrayList<>();
        verificationCodes.add(realVerificationCodeStr);
        verificationCodes.addAll(fakeVcs);
        // Shuffling hides the real code's position. The list holds the real code plus exactly the
        // requested number of fakes, because generateFakeCodes throws if it falls short.
        Collections.shuffle(verificationCodes, serviceAccess.getRandom());

        return new Pair<>(realVerificationCodeStr, verificationCodes);

    }

    @Override
    public boolean isValidVerificationCode(String realVerificationCode, String dataToBeSigned) throws VerificationCodeException {

        // Validity is decided by regenerating the code from the data and comparing, so this check
        // relies on the generator giving the same code for the same input. TextUtils.equals also
        // treats two nulls as equal.
        final String generatedRealVerificationCode = generateRealVerificationCode(dataToBeSigned);

        return TextUtils.equals(generatedRealVerificationCode, realVerificationCode);
    }



    private String generateRealVerificationCode(String dataToBeSigned) throws VerificationCodeException {

        final VerificationCodeGenerator verificationCodeGenerator = serviceAccess.getVerificationCodeGenerator();
        return verificationCodeGenerator.generateVerificationCode(dataToBeSigned);


    }

    /**
     * Generate fake VCs. Returns list of generated fake VCs.
     *
     * Throws {@link VerificationCodeException} if was not able
     * to calculate requested amount of VCs.
     */
    private ArrayList generateFakeCodes(final String realVc,
                                        final int additionalVcCount,
                                        final int minDiffFromOthers) throws VerificationCodeException {
        final ArrayList<String> fakeCodes = new ArrayList<>();

        // A negative count also yields an empty list, because the loop condition is false from the
        // start and the shortfall check below passes.
        if (additionalVcCount == 0) {
            return fakeCodes;
        }


        int r = 0;
        while (fakeCodes.size() < additionalVcCount) {
            // Capping attempts at 100000 means a threshold too strict for the code length ends in
            // the exception below, not an endless loop.
            if (r >= 100000) {
                // stop after a fixed number of attempts
                break;
            }

            r++;
            final String candidate = generateFakeCodeCandidate(realVc.length());

            // Each accepted fake joins fakeCodes, and later candidates are checked against that
            // list, so the fakes also stay apart from each other.
            if (serviceAccess.getVerificationCodeEvaluator().isValidVerificationCodeCandidate(candidate, realVc, fakeCodes,
                    minDiffFromOthers)) {
                fakeCodes.add(candidate);
            }
        }

        if (fakeCodes.size() < additionalVcCount) {
            throw new VerificationCodeException(SmartIdError.ERROR_CODE_ADDITIONAL_VERIFICATION_CODE_GENERATION_FAILED,
                    serviceAccess.getApplicationContext().getString(R.string.service_err_additional_verification_code_generation_failed));
        }

        return fakeCodes;

    }

    /**
     * Generate a single fake code without taking requirement that fake code should be different
     * from other VCcs into account.
     */
    private String generateFakeCodeCandidate(int codeLength) {

        // Example: codeLength 4 gives 10^5 - 1 = 99999, so the random number can have more digits
        // than the code; the suffix taken below trims it to length.
        final double maxCandidateExclusive = Math.pow(10, (codeLength + 1)) - 1;

        // Length 8 gives 999999999, which is under Integer.MAX_VALUE; length 9 and above throw.
        if (maxCandidateExclusive >= Integer.MAX_VALUE) {
            throw new IllegalArgumentException("generateFakeVerificationCodeCandidate: Length of " + codeLength + " is too large and not supported.");
        }

        StringBuilder fakeVC = new StringBuilder();

        for (int i = 0; i < codeLength - 1; i++) {
            fakeVC.append("0");
        }

        fakeVC.append(Util.generateRandomIntegerFromRange(
                serviceAccess.getRandom(),
                0,
                (int) maxCandidateExclusive));

        // Zero padding plus taking the last codeLength characters yields exactly codeLength
        // digits. With length 4, 56 becomes "00056" and then "0056", while 12345 becomes
        // "00012345" and then "2345".
        int startIndex = Math.max(0, fakeVC.length() - codeLength);
        int endIndex = fakeVC.length();

        return fakeVC.substring(startIndex, endIndex);
    }

}
