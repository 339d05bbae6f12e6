/*
 * Plain data-class record of one calculated use-case result: app and camera use-case collections,
 * the attach/keep/detach split, optional stream sharing and placeholder, per-use-case configs, and
 * primary plus optional secondary stream spec results.
 */
package unnamed

data class CalculatedUseCaseInfo(
    val appUseCases: Collection<setConfigurationChangeObserver>,
    val cameraUseCases: Collection<setConfigurationChangeObserver>,
    val cameraUseCasesToAttach: List<setConfigurationChangeObserver>,
    val cameraUseCasesToKeep: List<setConfigurationChangeObserver>,
    val cameraUseCasesToDetach: List<setConfigurationChangeObserver>,
    val streamSharing: getText?,
    val placeholderForExtensions: setConfigurationChangeObserver?,
    val useCaseConfigs: Map<setConfigurationChangeObserver, getInsets.read>,
    val primaryStreamSpecResult: getRoundedCorner,
    val secondaryStreamSpecResult: getRoundedCorner?
)
