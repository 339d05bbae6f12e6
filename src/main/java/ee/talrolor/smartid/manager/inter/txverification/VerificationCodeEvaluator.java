package ee.talrolor.smartid.manager.inter.txverification;

import java.util.ArrayList;

/**
 * Members of VerificationCodeEvaluatorImpl that its callers use.
 */
public interface VerificationCodeEvaluator {

    boolean isValidVerificationCodeCandidate(String candidate, String realVc, ArrayList<String> fakes, int wrongVerificationCodeLevenshteinDistanceFromRealVC);

    boolean isValidVerificationCodePairBasedOnLevenshteinDistance(int maxLevenshteinDistance, String left, String right);
}
