/*
 * Works out a stream spec for every camera use case. Use cases that are already attached keep
 * their current spec and are turned into attached surface entries through the resolver. New use
 * cases are merged with their resolved configs, paired with the output sizes the camera supports,
 * and passed to the resolver's selectStreamSpecs together with those attached entries. The two
 * result maps are then combined. setResolver must be called before resolveStreamSpecs whenever
 * either list of use cases is non-empty.
 */
package unnamed

import android.graphics.Rect
import android.util.Range
import android.util.Size

class DefaultStreamSpecResolver(
    private val cameraInfoProvider: CameraInfoProvider,
) : StreamSpecResolver {
    /**
     * Stays null until setResolver is called, and every use goes through checkNotNull, which
     * throws IllegalStateException while it is unset.
     */
    private var resolver: SurfaceConfigResolver? = null
    override fun setResolver(resolver: SurfaceConfigResolver) {
        this.resolver = resolver
    }

    override fun resolveStreamSpecs(
        cameraId: Int,
        config: CameraDescriptor,
        newUseCases: List<CameraUseCase>,
        attachedUseCases: List<CameraUseCase>,
        provider: UseCaseConfigProvider,
        limit: Int,
        fpsRange: Range<Int>,
        strict: Boolean,
        reverse: Boolean,
    ): StreamSpecResult {
        val attachedSurfaceList: MutableList<AttachedSurfaceEntry> = ArrayList()
        val cameraIdString = config.cameraId
        val attachedUseCasesToStreamSpecMap = mutableMapOf<CameraUseCase, SurfaceStreamSpec>()
        val surfaceToUseCaseMap = mutableMapOf<SurfaceEntry, CameraUseCase>()

        // Every attached use case must already have a stream spec and a resolution, or
        // requireNotNull throws IllegalArgumentException. Each one contributes a surface entry,
        // built from the resolver's surface config and its current settings, that the new use
        // cases are selected against.
        for (observer in attachedUseCases) {
            val currentStreamSpec: SurfaceStreamSpec = requireNotNull(observer.attachedStreamSpec) {
                "Attached stream spec cannot be null for already attached use cases."
            }
            val suggestedStreamSpec = checkNotNull(resolver).createSurfaceConfig(
                cameraId,
                cameraIdString,
                observer.currentConfig.imageFormat,
                requireNotNull(observer.attachedStreamSpec?.resolution) {
                    "Attached surface resolution cannot be null for already attached use cases."
                },
                observer.currentConfig.surfaceOption
            )
            val currentAttachedSurface = AttachedSurfaceEntry(
                suggestedStreamSpec,
                observer.currentConfig.imageFormat,
                observer.attachedStreamSpec?.resolution!!,
                currentStreamSpec.scaleType,
                UseCaseTypes.typesOf(observer),
                currentStreamSpec.statusBarBackground,
                observer.currentConfig.sessionMode,
                requireNotNull(
                    observer.currentConfig.getTargetFrameRate(
                        SurfaceStreamSpec.defaultFrameRate
                    )
                ),
                observer.currentConfig.isFrameRateStrict
            )
            attachedSurfaceList.add(currentAttachedSurface)
            // Maps each surface entry back to its use case, so that specs the resolver returns per
            // surface can be written back to the right use case.
            surfaceToUseCaseMap.put(currentAttachedSurface, observer)
            attachedUseCasesToStreamSpecMap.put(observer, currentStreamSpec)
        }
        val attachedUseCaseWithStreamSpecMapList: android.util.Pair<Map<CameraUseCase, SurfaceStreamSpec>,
            Map<SurfaceEntry, CameraUseCase>> =
            android.util.Pair(attachedUseCasesToStreamSpecMap, surfaceToUseCaseMap)
        val suggestedResolutionsMap: Map<CameraUseCase, SurfaceStreamSpec>
        val surfaceToUseCaseMap2 = attachedUseCaseWithStreamSpecMapList.second
        val outputSizesMap = UseCaseConfigs.resolveConfigs(
            newUseCases,
            provider.defaultConfigs,
            cameraInfoProvider,
            limit, fpsRange
        )
        val useCaseConfigToOutputSizesMap = outputSizesMap
        // Video stabilization is always passed as false from here.
        val result = resolveUseCases(
            cameraId,
            config,
            newUseCases,
            surfaceToUseCaseMap2,
            useCaseConfigToOutputSizesMap,
            strict,
            /* isVideoStabilizationSupported= */false
        )
        suggestedResolutionsMap = result.streamSpecs
        val newAttachedUseCaseWithStreamSpecMapList: android.util.Pair<Map<CameraUseCase, SurfaceStreamSpec>,
            Map<SurfaceEntry, CameraUseCase>> = attachedUseCaseWithStreamSpecMapList
        val attachedUseCasesStreamSpecMap = newAttachedUseCaseWithStreamSpecMapList.first

        val useCaseStreamSpecMap: MutableMap<CameraUseCase, SurfaceStreamSpec> = mutableMapOf()
        // Attached specs are copied in first and the newly resolved ones second, so a use case
        // that has both gets the new spec. This includes attached use cases whose surfaces the
        // resolver returned.
        useCaseStreamSpecMap.putAll(attachedUseCasesStreamSpecMap)
        val suggestedStreamSpecMap = useCaseStreamSpecMap

        suggestedStreamSpecMap.putAll(suggestedResolutionsMap)
        return StreamSpecResult(suggestedStreamSpecMap, result.sessionConfigIndex)
    }

    private fun resolveUseCases(
        cameraId: Int,
        config: CameraDescriptor,
        newUseCases: List<CameraUseCase>,
        surfaceToUseCaseMap: Map<SurfaceEntry, CameraUseCase>,
        useCaseConfigResolutionMap: Map<CameraUseCase, UseCaseConfigs.Resolved>,
        strict: Boolean,
        isVideoStabilizationSupported: Boolean,
    ): StreamSpecResult {
        val cameraIdString = config.cameraId
        val suggestedStreamSpecMap = mutableMapOf<CameraUseCase, SurfaceStreamSpec>()
        // Stays Int.MAX_VALUE when there are no new use cases; in that case the resolver is not
        // called and the returned map is empty.
        var sessionConfigIndex = Int.MAX_VALUE
        if (newUseCases.isNotEmpty()) {
            // Linked maps keep the order of newUseCases when the configs are handed to the
            // resolver.
            val resolutionMap: MutableMap<MergedUseCaseConfig, CameraUseCase> = LinkedHashMap()
            val modifiedConfigs: MutableMap<MergedUseCaseConfig,
                List<Size>> = LinkedHashMap()

            // A NullPointerException while reading the sensor rect leaves maxDisplayBounds null
            // rather than failing the call.
            var sensorRect: Rect? = null
            try {
                sensorRect = config.sensorRect
            } catch (e: NullPointerException) {
                // A failing lookup leaves the bounds unset.
            }
            val maxDisplayBounds = sensorRect?.let {
                RectSizes.sizeOf(it)
            }
            val displaySize = SupportedOutputSizes(
                config,
                maxDisplayBounds
            )

            var isRawEnabled = false
            for (observer in newUseCases) {
                // Each new use case needs an entry from resolveConfigs; otherwise
                // IllegalArgumentException is thrown.
                val read = useCaseConfigResolutionMap[observer]
                    ?: throw IllegalArgumentException("Required value was null.")
                val modifiedConfig = observer.mergeConfig(
                    config,
                    read.extendedConfig,
                    read.baseConfig
                )
                resolutionMap[modifiedConfig] = observer
                val supportedOutputSizes = displaySize.getSupportedSizes(
                    modifiedConfig
                )
                modifiedConfigs[modifiedConfig] = supportedOutputSizes
                // A single merged config with input format 2 is enough to set the flag for the
                // whole selection.
                if (modifiedConfig.inputFormat == 2) {
                    isRawEnabled = true
                }
            }

            // Receives the attached surface entries plus every new config with its supported
            // sizes.
            val result = checkNotNull(resolver).selectStreamSpecs(
                cameraId,
                cameraIdString,
                ArrayList(surfaceToUseCaseMap.keys),
                modifiedConfigs,
                isRawEnabled,
                UseCaseConfigs.collectFeatures(newUseCases),
                strict,
                isVideoStabilizationSupported
            )
            val suggestedConfigsMap = result.configStreamSpecs
            val suggestedFpsRangesMap =
                result.surfaceStreamSpecs
            sessionConfigIndex = result.sessionIndex

            // Convert configs back to use cases.
            for ((key, value) in resolutionMap) {
                // Each merged config must come back with a spec, otherwise
                // IllegalArgumentException is thrown.
                suggestedStreamSpecMap[value] = suggestedConfigsMap[key]
                    ?: throw IllegalArgumentException("Required value was null.")
            }
            for ((key, value) in suggestedFpsRangesMap) {
                // Only surface results that match an attached entry are applied, and each replaces
                // that use case's spec; all other surface results are ignored.
                if (surfaceToUseCaseMap.containsKey(key)) {
                    val observer = surfaceToUseCaseMap[key]
                        ?: throw IllegalArgumentException("Required value was null.")
                    suggestedStreamSpecMap[observer] =
                        value
                }
            }
        }
        return StreamSpecResult(
            suggestedStreamSpecMap, sessionConfigIndex
        )
    }


}
