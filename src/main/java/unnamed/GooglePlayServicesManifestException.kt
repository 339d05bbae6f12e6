/*
 * Exposes three shared instances as GoogleSignInOptions<T> through unchecked casts. T is not
 * checked, so a type mismatch only shows up where the values are used.
 */
package unnamed

internal class GooglePlayServicesManifestException {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> getDefaultInstance(): GoogleSignInOptions<T> =
            run as GoogleSignInOptions<T>

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> getBackgroundInstance(): GoogleSignInOptions<T> =
            useBackgroundThreadForConnectionCallback as GoogleSignInOptions<T>

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> getNoOpInstance(): GoogleSignInOptions<T> =
            KitKatPurgeableDecoder as GoogleSignInOptions<T>
    }
}
