/*
 * Message type for frame statistics that tracks which fields are set in a presence bitmask. One
 * default instance is registered with MessageBase at class initialization, and dynamicMethod
 * answers numbered requests from the base class. Each package-level static setter writes one field
 * and ORs that field's bit into presenceBits, so these setters only ever add bits.
 */
package unnamed;

public final class FrameStats extends MessageBase {
    static final FrameStats DEFAULT_INSTANCE = new FrameStats();

    static {
        MessageBase.registerDefaultInstance(FrameStats.class, DEFAULT_INSTANCE);
    }

    private FrameStats() {
    }

    public static final FrameStatsBuilder getDefaultInstance() {
        // Despite the name, this returns a builder, not the instance: the builder comes from
        // createBuilder on the default instance and is cast to FrameStatsBuilder.
        return (FrameStatsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(int methodToInvoke, Object content, Object extraContent) {
        // Subtracting one maps request 1 to case 0. Requests 0, 2 and 7 or above fall to the
        // default and return null. For example, request 4 becomes case 3 and returns a fresh
        // FrameStats.
        return switch (methodToInvoke - 1) {
            case 0 -> (byte) 1;
            case 2 -> newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", SourceKindVerifier.INSTANCE, "", StateKindVerifier.INSTANCE, "", "", ""});
            case 3 -> new FrameStats();
            case 4 -> new FrameStatsBuilder(null);
            case 5 -> DEFAULT_INSTANCE;
            default -> null;
        };
    }

    static void setFrameCount(FrameStats message, int frameCount) {
        message.presenceBits |= 1;
        message.frameCount = frameCount;
    }

    static void setTimestampNanos(FrameStats message, long timestampNanos) {
        message.presenceBits |= 0x20;
        message.timestampNanos = timestampNanos;
    }

    static void setDroppedFrames(FrameStats message, int droppedFrames) {
        message.presenceBits |= 2;
        message.droppedFrames = droppedFrames;
    }

    // Stores the given value minus one.
    static void setSourceKind(FrameStats message, int number) {
        // For example, number 3 stores 2 and sets bit 0x4.
        message.sourceKind = number - 1;
        message.presenceBits |= 4;
    }

    // Stores the given value minus one.
    static void setStateKind(FrameStats message, int number) {
        // For example, number 1 stores 0 and sets bit 0x8.
        message.stateKind = number - 1;
        message.presenceBits |= 8;
    }

    private boolean enabled;
    private String label = "";
    long timestampNanos;
    int droppedFrames;
    int frameCount;
    /**
     * The setters above use bit 0x1 for frameCount, 0x2 for droppedFrames, 0x4 for sourceKind, 0x8
     * for stateKind and 0x20 for timestampNanos.
     */
    int presenceBits;
    int sourceKind;
    int stateKind;
}
