/*
 * Holds one VIZAnimationUtilsKt, chosen once when the class loads and returned by getInstance. A
 * true value of the system property "kotlinx.coroutines.main.delay" makes it try the fallback
 * result; otherwise it uses DEFAULT.
 */
package unnamed;

public final class ComposableSingletonsVIZAnimationInstructionKt {
    private static final VIZAnimationUtilsKt instance;

    public static final VIZAnimationUtilsKt getInstance() {
        return instance;
    }

    static {
        String e = NestmgetKeyId.getSystemProperty("kotlinx.coroutines.main.delay");
        AnimationViewData data;
        // A missing property, or any value other than "true" in any letter case, takes the DEFAULT
        // path.
        if (e != null && Boolean.parseBoolean(e)) {
            getQRCodeResult fallback = getMrzFeatureRequirement.getFallbackResult();
            data = fallback;
            // The fallback is replaced by DEFAULT if its immediate value is a
            // NestfgettseStorageV10 or it is not a VIZAnimationUtilsKt, so the cast below only
            // sees DEFAULT or a VIZAnimationUtilsKt fallback.
            if (fallback.getImmediate() instanceof NestfgettseStorageV10 || !(data instanceof VIZAnimationUtilsKt)) {
                data = shouldShowStatusBarInLandscapeModeui_core_release.DEFAULT;
            }
        } else {
            data = shouldShowStatusBarInLandscapeModeui_core_release.DEFAULT;
        }
        instance = (VIZAnimationUtilsKt) data;
    }
}
