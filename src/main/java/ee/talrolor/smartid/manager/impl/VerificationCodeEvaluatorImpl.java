/*
 * Decides whether a verification code candidate is acceptable by comparing edit distances between
 * codes, measured by a LevenshteinDistanceManager fetched through the injected ServiceAccess. The
 * candidate check calls a private closeness test, which negates the public pair check, which asks
 * the private distance helper after turning null codes into empty strings. No state is kept
 * between calls besides the service accessor.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.manager.inter.LevenshteinDistanceManager;
import ee.talrolor.smartid.manager.inter.VerificationCodeEvaluator;

import java.util.ArrayList;

public class VerificationCodeEvaluatorImpl implements VerificationCodeEvaluator {

    /**
     * Asked for the distance manager on every distance computation, so the manager is not cached
     * here.
     */
    private final ServiceAccess serviceAccess;

    public VerificationCodeEvaluatorImpl(final ServiceAccess serviceAccess) {
        this.serviceAccess = serviceAccess;
    }

    @Override
    public boolean isValidVerificationCodeCandidate(
        String verificationCode,
        String verificationCodeCandidate,
        ArrayList<String> verificationCodeList,
        int maximumVerificationCodeDistance
    ) {
        // Example: with a maximum of 2 and a measured distance of 1, the pair check fails, the
        // helper negates it to true, and the method returns false at once.
        boolean result = legacy_isValidInEitherOrder(
            maximumVerificationCodeDistance,
            verificationCode,
            verificationCodeCandidate
        );

        // The candidate must not be too close to the verification code.
        if (result) {
            return false;
        }

        // None of the listed codes may be too close to the verification code either.
        for (String possibleVerificationCodeSolution : verificationCodeList) {
            if (legacy_isValidInEitherOrder(maximumVerificationCodeDistance, verificationCode, possibleVerificationCodeSolution)) {
                return false;
            }
        }

        // Reached only when every comparison measured at least the maximum distance.
        return true;
    }

    @Override
    public boolean isValidVerificationCodePairBasedOnLevenshteinDistance(
        int maximumVerificationCodeDistance,
        String verificationCodePair1,
        String verificationCodePair2
    ) {
        boolean validDistance = false;

        // A pair is valid only when the codes are at least the given distance apart.
        if (legacy_legacy_computeDistance(verificationCodePair1, verificationCodePair2) >= maximumVerificationCodeDistance)
            validDistance = true;

        return validDistance;
    }

    // Returns true when the two codes are closer than the given distance.
    private boolean legacy_isValidInEitherOrder(int maximumVerificationCodeDistance, String verificationCode, String verificationCodeCandidate) {
        // The codes are passed in swapped order and measured once; negating the result makes true
        // mean too close.
        boolean legacy_isValidInEitherOrder = isValidVerificationCodePairBasedOnLevenshteinDistance(
            maximumVerificationCodeDistance,
            verificationCodeCandidate,
            verificationCode
        );
        return !legacy_isValidInEitherOrder;
    }

    private int legacy_legacy_computeDistance(String verificationCodePair1, String verificationCodePair2) {
        LevenshteinDistanceManager levenshteinDistanceManager = serviceAccess.getLevenshteinDistanceManager();
        // Null inputs become empty strings so the distance manager never receives null.
        verificationCodePair1 = legacy_normalize(verificationCodePair1);
        verificationCodePair2 = legacy_normalize(verificationCodePair2);

        return levenshteinDistanceManager.distance(
            verificationCodePair1,
            verificationCodePair2
        );
    }

    private static String legacy_normalize(String verificationCode) {
        if (verificationCode == null) {
            verificationCode = "";
        }
        return verificationCode;
    }
}
