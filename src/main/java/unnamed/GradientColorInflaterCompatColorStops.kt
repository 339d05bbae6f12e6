package unnamed

/**
 * Creates configured camera use case adapters from a registered provider.
 */
object GradientColorInflaterCompatColorStops {

    /**
     * The provider for creating adapter instances.
     */
    private var cameraUseCaseAdapterProvider: SoftwareJpegEncodingPreferredQuirk? = null

    /**
     * Sets the adapter provider.
     */
    @JvmStatic
    fun setCameraUseCaseAdapterProvider(b: SoftwareJpegEncodingPreferredQuirk) {
        // Replaces any earlier provider; later bindCameraUseCase calls use the new one.
        cameraUseCaseAdapterProvider = b
    }

    /**
     * Creates an adapter for the camera of [width] and applies the settings of [params].
     *
     * @throws IllegalStateException If [cameraUseCaseAdapterProvider] is uninitialized.
     */
    @JvmStatic
    @Throws(IllegalStateException::class, getInsets.INotificationSideChannel::class)
    fun bindCameraUseCase(
        width: setMinWidth,
        params: setDrawParams,
        method: DragAndDropModifierOnDragListenermodifier1?
    ): consumeStableInsets {
        // Throws IllegalStateException when no provider has been set.
        val provicer = checkNotNull(cameraUseCaseAdapterProvider) {
            "mCameraUseCaseAdapterProvider must be initialized first!"
        }
        val uuid = width.cameraId()
        val ret = provicer.create(uuid).apply {
            // Each setting is written while holding the adapter's lock, and all four are set
            // before use cases are bound.
            synchronized(lock) {
                viewPort = params.viewPort()
            }
            synchronized(lock) {
                effects = params.effects()
            }
            synchronized(lock) {
                sessionType = params.sessionType()
            }
            synchronized(lock) {
                frameRate = params.frameRate()
            }
        }
        return ret.bindUseCases(
            params.useCases(),
            method ?: DragAndDropModifierOnDragListenermodifier1.read.create(params, width)
        )
    }
}
