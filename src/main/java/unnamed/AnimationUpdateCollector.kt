/*
 * Applies each non-null animation update to the owner fragment, and ignores null values. It stores
 * the update, hands it to the animation view, marks the animation shown, then reapplies the view
 * model's current reading state.
 */
package unnamed

class AnimationUpdateCollector(
    private val owner: NfcReadFragment2,
) : ReadNFCDocumentUseCaseKt<setUseVulkanui_core_release?> {
    override suspend fun emit(
        value: setUseVulkanui_core_release?,
    ) {
        if (value != null) {
            owner.currentAnimation = value.animation
            val binding = owner.binding
            binding!!.content.animationView.setAnimationViewData(value)
            owner.setAnimationShown(true)
            owner.applyReadingState((owner.viewModelLazy.value as AnimatableDrivingLicence).readingState)
        }
    }
}
