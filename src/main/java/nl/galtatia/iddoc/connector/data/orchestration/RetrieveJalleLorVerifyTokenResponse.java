package nl.galtatia.iddoc.connector.data.orchestration;

/**
 * The verify token that the liveness service issued for a session.
 */
public class RetrieveJalleLorVerifyTokenResponse {
    private final String verifyToken;
    private final int attemptsLeft;
    private final String riskProfile;
    private final String pod;

    public RetrieveJalleLorVerifyTokenResponse(String verifyToken, int attemptsLeft, String riskProfile, String pod) {
        this.verifyToken = verifyToken;
        this.attemptsLeft = attemptsLeft;
        this.riskProfile = riskProfile;
        this.pod = pod;
    }

    public String getVerifyToken() {
        return verifyToken;
    }

    public int getAttemptsLeft() {
        return attemptsLeft;
    }

    public String getRiskProfile() {
        return riskProfile;
    }
}
