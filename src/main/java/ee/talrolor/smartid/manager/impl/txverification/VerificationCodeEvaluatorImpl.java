/*
 * Decides whether a random fake verification code is far enough, by Levenshtein edit distance,
 * from the real code and from the fakes already accepted. Distances come from the service's
 * LevenshteinDistanceManager, and null codes are treated as empty strings.
 */
package ee.talrolor.smartid.manager.impl.txverification;

import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.manager.inter.txverification.LevenshteinDistanceManager;
import ee.talrolor.smartid.manager.inter.txverification.VerificationCodeEvaluator;

import java.util.ArrayList;

public class VerificationCodeEvaluatorImpl implements VerificationCodeEvaluator {

    private final ServiceAccess serviceAccess;

    public VerificationCodeEvaluatorImpl(final ServiceAccess serviceAccess) {
        this.serviceAccess = serviceAccess;
    }

    private int computeDistance(String left, String right) {
        LevenshteinDistanceManager levenshteinDistanceManager = serviceAccess.getLevenshteinDistanceManager();
        return levenshteinDistanceManager.distance(nullToEmpty(left), nullToEmpty(right));
    }

    /**
     * Example with threshold 2 and real code "1234": candidate "1235" (distance 1) is rejected,
     * while "1243" (distance 2) passes. With an empty fakes list, only the real-code check
     * applies.
     */
    @Override
    public boolean isValidVerificationCodeCandidate(String candidate, String realVc, ArrayList<String> fakes, int wrongVerificationCodeLevenshteinDistanceFromRealVC) {

        // Candidate must not be too similar to real VC
        if (isTooSimilar(wrongVerificationCodeLevenshteinDistanceFromRealVC, candidate, realVc)) {
            return false;

            // Candidate must not be too similar to any of the other fakes
        } else {
            for (String fake : fakes) {
                if (isTooSimilar(wrongVerificationCodeLevenshteinDistanceFromRealVC, candidate, fake)) {
                    return false;
                }
            }

            // Candidate is not too similar to existing fakes nor to the real vc
            return true;
        }
    }

    /**
     * Swapping left and right does not change the result, because edit distance is symmetric.
     */
    private boolean isTooSimilar(int levenshteinDistance, String left, String right) {
        return (!isValidVerificationCodePairBasedOnLevenshteinDistance(levenshteinDistance, right, left));
    }



    @Override
    public boolean isValidVerificationCodePairBasedOnLevenshteinDistance(int maxLevenshteinDistance, String left, String right) {
        // The parameter works as a lower bound: a pair is valid when its distance is at least this
        // value, so a value of 0 or less accepts every pair.
        return (this.computeDistance(left, right) >= maxLevenshteinDistance);
    }

    private static String nullToEmpty(String code) {
        return code != null ? code : "";
    }

}
