/*
 * Exposes two sets: the signers and the records.
 */
package unnamed;

import java.util.Set;

public interface getUserFeedbackCodesBytes {
    Set<addUserFeedbackCodesBytes> getSigners();

    Set<setUserFeedbackCodeBytes> getRecords();
}
