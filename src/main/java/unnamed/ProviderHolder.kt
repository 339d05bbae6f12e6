/*
 * Gathers access points to provider objects: one is fixed at initialization, and two are read
 * fresh from their holders on each access.
 */
package unnamed

object ProviderHolder {
    @JvmStatic
    val provider: AnimationViewData = DefaultProvider

    private val directProvider: AnimationViewData = Correctness.shared

    @JvmStatic
    val fallbackResult: ResultProvider
        get() = ResultLoader.result

    @JvmStatic
    val alternateProvider: AnimationViewData
        get() = AlternateProviders.provider
}
