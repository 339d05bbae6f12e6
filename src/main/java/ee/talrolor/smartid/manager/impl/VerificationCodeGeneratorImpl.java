/*
 * Derives a verification code from the given data through the TSE, checks a supplied code by
 * regenerating it and comparing, and builds a shuffled list that hides the real code among random
 * fake codes. Fake codes are random integers padded and cut to the real code's length, and each
 * one is screened by the evaluator from ServiceAccess against the real code and the fakes already
 * accepted. Failures surface as VerificationCodeException with a localized message, and one lazily
 * created instance is shared.
 */
package ee.talrolor.smartid.manager.impl;

import android.content.Context;
import android.text.TextUtils;

import ee.talrolor.smartid.R;
import ee.talrolor.smartid.cryptolib.CryptoLib;
import ee.talrolor.smartid.dto.VerificationCodeException;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.manager.inter.VerificationCodeGenerator;
import ee.talrolor.smartid.tse.SmartIdTSE;
import ee.talrolor.smartid.util.Log;
import ee.talrolor.smartid.util.Util;

import java.util.ArrayList;
import java.util.Collections;

public class VerificationCodeGeneratorImpl implements VerificationCodeGenerator {

    /**
     * Caps the loop in generateCandidates so an evaluator that keeps rejecting candidates cannot
     * make it run forever.
     */
    private static final int MAX_RANDOM_NUMBER_TRIES = 100000;

    /**
     * Volatile so double-checked locking in getInstance publishes a fully built object; arguments
     * to later getInstance calls are ignored once it exists.
     */
    private static volatile VerificationCodeGeneratorImpl instance = null;

    private final ServiceAccess serviceAccess;
    private final SmartIdTSE smartIdTse;
    private final CryptoLib cryptoLib;

    public static VerificationCodeGeneratorImpl getInstance(ServiceAccess serviceAccess, SmartIdTSE smartIdTse, CryptoLib cryptoLib) {
        if (instance == null) {
            synchronized (VerificationCodeGeneratorImpl.class) {
                if (instance == null) {
                    instance = new VerificationCodeGeneratorImpl(serviceAccess, smartIdTse, cryptoLib);
                }
            }
        }
        return instance;
    }

    private VerificationCodeGeneratorImpl(ServiceAccess serviceAccess,
                                         SmartIdTSE smartIdTse, CryptoLib cryptoLib) {
        Log.getInstance(this);
        this.serviceAccess = serviceAccess;
        this.smartIdTse = smartIdTse;
        this.cryptoLib = cryptoLib;
    }

    @Override
    public boolean isValidVerificationCode(String verificationCode, String data) throws
            VerificationCodeException {
        // A TSE failure throws here rather than returning false; TextUtils.equals also treats two
        // nulls as equal.
        String test = generateVerificationCode(data);
        return TextUtils.equals(test, verificationCode);
    }

    @Override
    public ArrayList<String> generateRealAndFakeVerificationCodes(String data, int numberOfVerificationCodes, int codeLength) throws VerificationCodeException {

        String realCode = generateVerificationCode(data);
        ArrayList<String> verificationCodes = generateCandidates(realCode, numberOfVerificationCodes, codeLength);
        ArrayList<String> allVerificationCodes = new ArrayList<String>();
        allVerificationCodes.add(realCode);
        allVerificationCodes.addAll(verificationCodes);

        // Shuffling with the crypto library's random source makes the real code's position
        // unpredictable; the list holds numberOfVerificationCodes + 1 entries.
        Collections.shuffle(allVerificationCodes, cryptoLib.getRandom());
        return allVerificationCodes;
    }

    private ArrayList<String> generateCandidates(String realCode, int numberOfVerificationCodes, int codeLength) throws VerificationCodeException {
        ArrayList<String> candidates = new ArrayList<>();
        int tries = 0;

        while (candidates.size() < numberOfVerificationCodes && tries < MAX_RANDOM_NUMBER_TRIES) {
            tries++;
            // Fakes take the real code's length, while codeLength is only passed to the evaluator.
            String fakeCandidate = generateFakeVerificationCodeCandidate(realCode.length());
            boolean valid = serviceAccess.getVerificationCodeEvaluator().isValidVerificationCodeCandidate(fakeCandidate, realCode, candidates, codeLength);

            if (valid) {
                candidates.add(fakeCandidate);
            }
        }

        // In case we could not create candidate set of desired size...
        if (candidates.size() < numberOfVerificationCodes) {
            Context context = serviceAccess.getApplicationContext();
            // Thrown when the attempt cap runs out before enough fakes were accepted.
            throw new VerificationCodeException(50003L, context.getString(R.string.err_additional_verification_code_generation_failed));
        }

        return candidates;
    }

    private String generateFakeVerificationCodeCandidate(int length) {
        // Rejects lengths whose bound would not fit an int: length 8 gives 999999999 and passes,
        // while length 9 gives 9999999999 and throws.
        if (Math.pow(10, length + 1) - 1 < Integer.MAX_VALUE) {
            int maxValue = (int) (Math.pow(10, length + 1) - 1);

            StringBuilder fakeCodeBuilder = new StringBuilder();
            for (int i = 0; i < length - 1; i++) {
                fakeCodeBuilder.append("0");
            }
            // The length - 1 leading zeros make sure small random numbers still fill the length;
            // for length 4, 42 gives "00042", which is cut to "0042".
            fakeCodeBuilder.append(Util.generateRandomIntegerFromRange(cryptoLib.getRandom(), 0, maxValue));

            // keep only the last "length" digits
            int startFrom = Math.max(0, fakeCodeBuilder.length() - length);
            // Keeps only the last length characters, so for length 4 a draw of 73815 gives
            // "00073815", which is cut to "3815".
            return fakeCodeBuilder.substring(startFrom, fakeCodeBuilder.length());
        } else {
            throw new IllegalArgumentException("generateFakeVerificationCodeCandidate: Length of "
                    + length + " is too large and not supported.");
        }
    }

    private String generateVerificationCode(String data) throws VerificationCodeException {
        try {
            return smartIdTse.generateVerificationCode(data);
        } catch (Throwable t) {
            Context context = serviceAccess.getApplicationContext();
            throw new VerificationCodeException(50001L, context.getString(R.string.err_verification_code_generation_failed));
        }
    }
}
