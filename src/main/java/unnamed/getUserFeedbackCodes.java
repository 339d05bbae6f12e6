/*
 * Adds a sign operation, which may throw clearUserFeedbackCodes, to the signer and record sets.
 */
package unnamed;

public interface getUserFeedbackCodes extends getUserFeedbackCodesBytes {
    setUserFeedbackCode sign(getUserFeedbackCodeBytes codeBytes, byte[] firstBytes, byte[] secondBytes) throws clearUserFeedbackCodes;
}
