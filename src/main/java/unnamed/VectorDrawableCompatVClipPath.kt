/*
 * Keeps a named list of path entries; PathEntryAction applies them to an output for one index.
 */
package unnamed

internal class VectorDrawableCompatVClipPath(
    name: String,
    private val pathEntries: List<setShadowResourceLeft<setErrorShown>>,
) : AnimatedVectorDrawableCompatAnimatedVectorDrawableCompatState<setErrorShown>(name) {
    fun c(): List<setShadowResourceLeft<setErrorShown>> = pathEntries

    private class PathEntryAction(
        private val index: Int,
        private val path: VectorDrawableCompatVClipPath,
    ) : Function1<SwitchPreference.IconCompatParcelizer<setErrorShown>, Unit> {
        override fun invoke(output: SwitchPreference.IconCompatParcelizer<setErrorShown>) {
            // The index is passed to output.d before any entry is processed.
            val sampleNumber = index
            output.d(sampleNumber)
            val pathEntries = path.c()
            // For each entry, the index times the entry's c() result is converted with toInt, and
            // the group built from it is then passed on with that entry's b() result.
            pathEntries.forEachIndexed { _, pathEntry ->
                val group = output.c(pathEntry.d(), (sampleNumber * pathEntry.c()).toInt())
                val pathParser = pathEntry.b()
                SwitchPreference.IconCompatParcelizer.c(group, pathParser)
            }
        }
    }
}
