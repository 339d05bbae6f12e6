/*
 * Resolves an animated packed color for a boolean transition. It reads the end color from the
 * first or last keyframe, keeps a color converter in entries for that color's color space, and
 * passes the start color, end color, converter and repacked flags to
 * TransitionAnimator.animateValue. Every startGroup call on entries is paired with an endGroup, so
 * the calls must stay balanced.
 */
package unnamed

internal class EntryResolver : VectorDrawableCompatVFullPath<PackedColor>() {
    override fun resolve(
        context: StateTransition<Boolean>,
        uid: String,
        qualification: Int,
        entries: MessagingStyleInformation,
        passThrough: Int
    ): ValueState<PackedColor> {
        entries.startGroup(-2133734837)
        @Suppress("UNCHECKED_CAST")
        val resolveEntry = EntryFunction(this, qualification) as Function3<Any?, MessagingStyleInformation, Int, Any?>
        // Keeps bits 1 to 3 of passThrough and moves bits 4 to 6 up to bits 7 to 9, so passThrough
        // 0x12 gives 0x82.
        val qualified = ((passThrough shl 3) and 0x380) or (passThrough and 0xe)

        // The target state's value decides which converter is remembered
        val keyState = context.targetState()
        entries.startGroup(1880460593)
        // True reads the last keyframe of the last property value and false reads the first
        // keyframe of the first. This needs an entry at the chosen end, and a keyframe value that
        // is a PackedColor, or the cast fails.
        val keyValue: Long = if (keyState) {
            ((propertyValues().last().keyframeSet() as VectorDrawableCompatVClipPath).keyframes().last().value as PackedColor).packedValue()
        } else {
            ((propertyValues().first().keyframeSet() as VectorDrawableCompatVClipPath).keyframes().first().value as PackedColor).packedValue()
        }
        entries.endGroup()
        val colorSpace = PackedColor.colorSpace(keyValue)
        val changed = entries.changed(colorSpace)
        var remembered = entries.rememberedValue()
        // The converter is rebuilt only when the color space differs from the one recorded on the
        // previous pass or nothing has been stored yet; otherwise the stored converter is reused.
        if (changed || remembered === MessagingStyleInformation.INotificationSideChannel.empty()) {
            remembered = LifecycleOwner.colorConverter().invoke(colorSpace) as ValueConverter
            entries.updateRememberedValue(remembered)
        }
        val fullPathFromMap = remembered as ValueConverter
        // Continues the repacking: 0x82 becomes 0x402 here and 0x10002 in the last argument to
        // animateValue, so bits 1 to 3 of passThrough reach animateValue unchanged while bits 4 to
        // 6 end at bits 16 to 18.
        val animateFlags = (qualified and 0xe) or ((qualified shl 3) and 0x1c00)

        val initialState = context.currentState()
        entries.startGroup(1880460593)
        // Uses the same selection as keyValue, but the current state picks the start color.
        val initialValue: Long = if (initialState) {
            ((propertyValues().last().keyframeSet() as VectorDrawableCompatVClipPath).keyframes().last().value as PackedColor).packedValue()
        } else {
            ((propertyValues().first().keyframeSet() as VectorDrawableCompatVClipPath).keyframes().first().value as PackedColor).packedValue()
        }
        entries.endGroup()
        val initial = PackedColor.of(initialValue)

        val targetState = context.targetState()
        entries.startGroup(1880460593)
        val targetValue: Long = if (targetState) {
            ((propertyValues().last().keyframeSet() as VectorDrawableCompatVClipPath).keyframes().last().value as PackedColor).packedValue()
        } else {
            ((propertyValues().first().keyframeSet() as VectorDrawableCompatVClipPath).keyframes().first().value as PackedColor).packedValue()
        }
        entries.endGroup()

        val nativePath = TransitionAnimator.animateValue(
            context,
            initial,
            PackedColor.of(targetValue),
            resolveEntry.invoke(context.segment(), entries, 0) as MultiSelectListPreference,
            fullPathFromMap,
            uid,
            entries,
            (animateFlags and 0xe) or ((animateFlags shl 6) and 0x70000)
        )
        // Closes the group opened at the top of resolve, after the three inner groups have been
        // closed.
        entries.endGroup()
        return nativePath
    }
}
