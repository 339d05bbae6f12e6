/*
 * Suspends collecting the fragment view model's animation data into an AnimationUpdateCollector,
 * and throws setPageslambda0 if that collection ever returns.
 */
package unnamed

class AnimationStateCollectorLambda(
    private val owner: NfcReadFragment2,
) : suspend (ReadIDViewModel) -> Unit {
    override suspend fun invoke(
        scope: ReadIDViewModel,
    ) {
        (owner.viewModelLazy.value as AnimatableDrivingLicence).animationData.collect(AnimationUpdateCollector(owner))
        throw setPageslambda0()
    }
}
