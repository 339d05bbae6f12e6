/*
 * Turns the entries of a parent VectorDrawableCompatVFullPath into one combined getter. Each entry
 * becomes a keyed factory, chosen by its type and optionally wrapped with a nesting limit. The
 * pairs are merged, and the merged result is wrapped with parentKey when the format flag is false.
 * The class is itself a function, so invoke just forwards to build.
 */
package unnamed

internal class VectorDrawableCompatVFullPathResolver(
    private val parentParser: VectorDrawableCompatVFullPath<*>,
    private val parentKey: Int,
) :
    (setRecyclerListener.INotificationSideChannel, MessagingStyleInformation, Int) -> MultiSelectListPreference {
    override fun invoke(
        format: setRecyclerListener.INotificationSideChannel,
        composer: MessagingStyleInformation,
        changed: Int,
    ) = build(format, composer, changed)

    fun build(
        format: setRecyclerListener.INotificationSideChannel,
        composer: MessagingStyleInformation,
        changed: Int,
    ): MultiSelectListPreference {
        composer.startReplaceGroup(-361329948)
        // The key-getter pairs keep the order of the entries list. An entry whose type is neither
        // of the two handled kinds throws RuntimeException.
        val getters = parentParser.entries.map {
            val key = it.key()
            // Nesting 0 keeps the bare factory. Otherwise the limit is nesting + 1, so nesting 2
            // gives a limit of 3, and -1 maps to Int.MAX_VALUE.
            val getter =
                when (val value = it.type) {
                    is getStrokeColor ->
                        onActivityPreStopped.fromFactory(`getStrokeColor$1`(it.position, value))

                    is VectorDrawableCompatVClipPath ->
                        onActivityPreStopped.fromFactory(`VectorDrawableCompatVClipPath$1`(it.position, value))

                    else -> throw RuntimeException("Unexpected value type: ${it.type}")
                }.let { factory ->
                    val nestingCounter = it.nesting
                    (
                        if (nestingCounter == 0) factory as MultiSelectListPreference
                        else onActivityPreStopped.withLimit(
                            // -1 stands for no limit
                            if (nestingCounter == -1) Int.MAX_VALUE else nestingCounter + 1,
                            factory as EditTextPreference,
                            it.limitOption,
                        ) as MultiSelectListPreference
                    )
                }
            key to getter
        }
        var combined = setShadowDrawableRight(getters) as MultiSelectListPreference
        // parentKey is applied only when format's value is false. A true value returns the merged
        // getter unchanged.
        val result =
            if (!(format.value() as Boolean)) getStrokeAlpha(combined, parentKey) as MultiSelectListPreference
            else combined
        composer.endReplaceGroup()
        return result
    }
}
