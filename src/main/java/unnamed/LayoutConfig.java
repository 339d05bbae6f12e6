/*
 * Generated protocol message with four int fields, two float lists and a presence bitmask. A
 * shared DEFAULT_INSTANCE is created and registered in the static block. The static setters change
 * a given instance: they set a presence bit for scalar fields, or replace an unmodifiable float
 * list with a mutable copy before appending to it. dynamicMethod dispatches the generic message
 * operations by index.
 */
package unnamed;

public final class LayoutConfig extends GeneratedMessage {
    static final LayoutConfig DEFAULT_INSTANCE;

    /**
     * Bit 0x1 marks timeoutSeconds as set and bit 0x2 marks retryCount; maxAttempts and batchSize
     * have no setter here.
     */
    private int presenceBits;
    private int timeoutSeconds;
    private int retryCount;
    private int maxAttempts;
    private int batchSize;
    private FloatList widthAnimator;
    private FloatList heightAnimator;

    private LayoutConfig() {
        // Both lists start as the empty list and are swapped for a mutable copy on the first
        // append.
        this.widthAnimator = GeneratedMessage.emptyFloatList();
        this.heightAnimator = GeneratedMessage.emptyFloatList();
    }

    static {
        DEFAULT_INSTANCE = new LayoutConfig();
        GeneratedMessage.registerDefaultInstance(LayoutConfig.class, LayoutConfig.DEFAULT_INSTANCE);
    }

    public static void setWidthAnimatorValue(final LayoutConfig instance, final float value) {
        // Copy-on-write: on a fresh instance the empty list is not modifiable, so the first call
        // installs a mutable copy and later calls append to it directly. The value is appended,
        // not substituted.
        if (!instance.widthAnimator.isModifiable()) {
            instance.widthAnimator = GeneratedMessage.mutableCopy(instance.widthAnimator);
        }
        instance.widthAnimator.add(value);
    }

    public static void setHeightAnimatorValue(final LayoutConfig instance, final float value) {
        if (!instance.heightAnimator.isModifiable()) {
            instance.heightAnimator = GeneratedMessage.mutableCopy(instance.heightAnimator);
        }
        instance.heightAnimator.add(value);
    }

    public static void setRetryCount(final LayoutConfig instance, final int value) {
        // OR keeps any bits already set: after setTimeoutSeconds and then setRetryCount,
        // presenceBits is 0x3.
        instance.presenceBits |= 0x2;
        instance.retryCount = value;
    }

    public static void setTimeoutSeconds(final LayoutConfig instance, final int value) {
        instance.presenceBits |= 0x1;
        instance.timeoutSeconds = value;
    }

    /**
     * Returns a new builder obtained from the default instance, cast to LayoutConfigBuilder.
     */
    public static LayoutConfigBuilder getDefaultInstance() {
        return (LayoutConfigBuilder)LayoutConfig.DEFAULT_INSTANCE.newBuilder();
    }

    // Generated message operations, selected by a one-based index
    @Override
    public final Object dynamicMethod(final int method, final Object arg0, final Object arg1) {
        // The index is shifted by one, so method 1 reaches case 0 and returns byte 1; method 2,
        // and anything outside 1 to 6, returns null.
        switch (method - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                final Object[] objects = {"", "", "", "", "", "", ""};
                return newMessageInfo(LayoutConfig.DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new LayoutConfig();
            }
            case 4: {
                return new LayoutConfigBuilder((byte) 0);
            }
            case 5: {
                return LayoutConfig.DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }
}
