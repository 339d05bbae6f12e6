package nl.galtatia.iddoc.connector.data.orchestration;

import java.util.List;

/**
 * The feedback on the quality of the frame the liveness check used.
 */
public class JalleLorFrameQualityResponse {
    private final List<String> feedback;

    public JalleLorFrameQualityResponse(List<String> feedback) {
        this.feedback = feedback;
    }
}
