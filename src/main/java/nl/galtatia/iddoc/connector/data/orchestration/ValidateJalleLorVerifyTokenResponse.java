package nl.galtatia.iddoc.connector.data.orchestration;

/**
 * The liveness service's verdict on a verify token.
 */
public class ValidateJalleLorVerifyTokenResponse {
    private final String verifyToken;
    private final int attemptsLeft;
    private final JalleLorSignalsResponse signals;
    private final boolean frameAvailable;
    private final boolean passed;
    private final boolean checked;
    private final String reason;

    public ValidateJalleLorVerifyTokenResponse(String verifyToken, int attemptsLeft, JalleLorSignalsResponse signals,
                                               boolean frameAvailable, boolean passed, boolean checked, String reason) {
        this.verifyToken = verifyToken;
        this.attemptsLeft = attemptsLeft;
        this.signals = signals;
        this.frameAvailable = frameAvailable;
        this.passed = passed;
        this.checked = checked;
        this.reason = reason;
    }

    public String getVerifyToken() {
        return verifyToken;
    }

    public int getAttemptsLeft() {
        return attemptsLeft;
    }

    public boolean isFrameAvailable() {
        return frameAvailable;
    }

    public boolean isPassed() {
        return passed;
    }

    public String getReason() {
        return reason;
    }
}
