package nl.galtatia.iddoc.connector.data.orchestration;

/**
 * The signals that came with a liveness verdict.
 */
public class JalleLorSignalsResponse {
    private final JalleLorFrameQualityResponse frameQuality;

    public JalleLorSignalsResponse(JalleLorFrameQualityResponse frameQuality) {
        this.frameQuality = frameQuality;
    }
}
