/*
 * Models the stages of a chip read as enum constants, each flagged terminal or not and carrying a
 * mutable Outcome. Two static helpers map the current stage to the stage reached after a fatal or
 * a recoverable failure. The status field lives on the shared enum constants, so setting it
 * through one reference changes it for every holder of that constant.
 */
package unnamed;

public enum ChipReadStatus {
    INIT(false),
    READING(false),
    FAILED_CAN_CONTINUE(false),
    FAILED_FATAL(true),
    STOP_REQUESTED(true);

    /**
     * True only for FAILED_FATAL and STOP_REQUESTED.
     */
    public final boolean terminal;
    public Outcome status;


    private ChipReadStatus(boolean z) {
        this.terminal = z;
        this.status = Outcome.UNKNOWN;
    }

    /**
     * The constructor and both resolve helpers set this to UNKNOWN.
     */
    public static enum Outcome {
        UNKNOWN,
        FINE,
        TAG_LOST,
        ACCESS_DENIED,
        COULD_NOT_SELECT_AID,
        COULD_NOT_READ_SOD
    }

    /**
     * INIT and states that have already failed fatally or stopped come back unchanged. READING and
     * FAILED_CAN_CONTINUE become STOP_REQUESTED, with its status reset to UNKNOWN.
     */
    public static ChipReadStatus resolveFatal(ChipReadStatus attestation) {
        switch (attestation) {
            case INIT:
            case FAILED_FATAL:
            case STOP_REQUESTED:
                return attestation;
            default:
                ChipReadStatus stopped = ChipReadStatus.STOP_REQUESTED;
                stopped.status = Outcome.UNKNOWN;
                return stopped;
        }
    }

    /**
     * INIT and READING become FAILED_CAN_CONTINUE with status UNKNOWN. Every failed or stopped
     * state comes back unchanged.
     */
    public static ChipReadStatus resolveContinue(ChipReadStatus attestation) {
        switch (attestation) {
            case INIT:
            case READING: {
                ChipReadStatus failed = ChipReadStatus.FAILED_CAN_CONTINUE;
                failed.status = Outcome.UNKNOWN;
                return failed;
            }
            case FAILED_FATAL:
            case STOP_REQUESTED:
            case FAILED_CAN_CONTINUE:
                return attestation;
            default: {
                ChipReadStatus failed = ChipReadStatus.FAILED_CAN_CONTINUE;
                failed.status = Outcome.UNKNOWN;
                return failed;
            }
        }
    }


}
