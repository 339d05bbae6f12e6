/*
 * Chooses a provider according to the Android SDK level reported at runtime.
 */
package unnamed

class SdkAwarePlatformSupport : BasePlatformSupport() {
    override fun provider(): Provider {
        val sdkVersion = SdkVersion.sdkInt
        // A known level below 34 keeps the base provider; level 34 or above, or an unknown level,
        // gets ModernProvider.
        if (sdkVersion != null && sdkVersion < 34 /*UPSIDE_DOWN_CAKE*/) { return super.provider() }
        return ModernProvider()
    }

    /** Reads android.os.Build.VERSION.SDK_INT reflectively; null when unavailable or not positive. */
    internal object SdkVersion {
        @JvmField
        val sdkInt: Int? =
            (try {
                Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
            } catch (ignore: Throwable) {
                null
            })?.takeIf { it > 0 }
    }
}
