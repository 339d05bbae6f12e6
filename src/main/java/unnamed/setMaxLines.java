/*
 * Builds a static table once, at class load, from packed int keys to setIconStartPaddingResource
 * values, and exposes it through getConfig. Each key packs two setIconStartPadding codes and a
 * default code into one int. The three entries cover the pairs (primary, primary), (primary,
 * secondary) and (secondary, primary).
 */
package unnamed;

public final class setMaxLines {
    private static final setLayoutTransition<setIconStartPaddingResource> config;

    public static final setLayoutTransition<setIconStartPaddingResource> getConfig() {
        return config;
    }

    static {
        setIconStartPadding padding = setIconStartPadding.INSTANCE;
        // Key layout: the first code sits in the low bits, the second is shifted left 6 and the
        // default code is shifted left 12. With codes 1 and 2 and default 3, the (1, 2) key is 1 |
        // 128 | 12288 = 12417. Keys stay distinct only while each of the two codes lies between 0
        // and 63.
        int firstKey = setIconStartPadding.primary().code() | (setIconStartPadding.primary().code() << 6) | (setShowMotionSpec.IconCompatParcelizer.defaultCode() << 12);
        setIconStartPaddingResource.IconCompatParcelizer iconCompatParcelizer = setIconStartPaddingResource.IconCompatParcelizer_3;
        setIconStartPadding padding2 = setIconStartPadding.INSTANCE;
        // The same-pair entry comes from a factory call given only the primary code. The two
        // mixed-pair entries are built with the constructor instead.
        setIconStartPaddingResource firstResource = setIconStartPaddingResource.IconCompatParcelizer.from((setIconEndPadding) setIconStartPadding.primary());
        setIconStartPadding padding3 = setIconStartPadding.INSTANCE;
        setIconStartPadding padding4 = setIconStartPadding.INSTANCE;
        int secondKey = setIconStartPadding.primary().code() | (setIconStartPadding.secondary().code() << 6) | (setShowMotionSpec.IconCompatParcelizer.defaultCode() << 12);
        setIconStartPadding padding5 = setIconStartPadding.INSTANCE;
        setIconStartPadding padding6 = setIconStartPadding.INSTANCE;
        setIconStartPaddingResource secondResource = new setIconStartPaddingResource((setIconEndPadding) setIconStartPadding.primary(), setIconStartPadding.secondary(), setShowMotionSpec.IconCompatParcelizer.defaultCode(), null);
        setIconStartPadding padding7 = setIconStartPadding.INSTANCE;
        setIconStartPadding padding8 = setIconStartPadding.INSTANCE;
        int thirdKey = setIconStartPadding.secondary().code() | (setIconStartPadding.primary().code() << 6) | (setShowMotionSpec.IconCompatParcelizer.defaultCode() << 12);
        setIconStartPadding padding9 = setIconStartPadding.INSTANCE;
        setIconStartPadding padding10 = setIconStartPadding.INSTANCE;
        config = dispatchFragmentsOnCreateView.mapOf(firstKey, firstResource, secondKey, secondResource, thirdKey, new setIconStartPaddingResource(setIconStartPadding.secondary(), (setIconEndPadding) setIconStartPadding.primary(), setShowMotionSpec.IconCompatParcelizer.defaultCode(), null));
    }
}
