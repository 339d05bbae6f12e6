package com.pelmelin.core.animations.uikit.utils

import unnamed.AspectRatioModifiers
import unnamed.AspectSize
import unnamed.CommonPattern
import unnamed.ComposableLambdas
import unnamed.CompositionLocalKey
import unnamed.CompositionLocals
import unnamed.ConstraintsLayout
import unnamed.ConstraintsScope
import unnamed.CountingText
import unnamed.Functions
import unnamed.GooglePlayServicesIncorrectManifestValueException
import unnamed.LengthAnimationBlock
import unnamed.LengthContentLambda
import unnamed.MessagingStyleInformation
import unnamed.MutableValue
import unnamed.PredicatesAndPredicate
import unnamed.PredicatesContainsPatternPredicate
import unnamed.PredicatesObjectPredicate
import unnamed.Present
import unnamed.SaveableState
import unnamed.TextStyleSpec
import unnamed.UiModifier

/**
 * Remembers a saved state that starts at the text's length, lays out the length content for it,
 * and returns that state.
 */
internal fun rememberLengthState(text: String, textPaint: TextStyleSpec, composer: MessagingStyleInformation, i: Int): MutableValue {
    val keys = arrayOfNulls<Any>(0)
    // Recreate the factory only when the text changed.
    val invalid = (((i and 0xe) xor 6) > 4 && composer.changed(text)) || (i and 6) == 4
    var cachedFactory = composer.rememberedValue()
    // The empty sentinel marks the first composition, when no factory has been stored yet.
    if (invalid || cachedFactory === MessagingStyleInformation.INotificationSideChannel.empty()) {
        cachedFactory = { lengthState(text) }
        composer.updateRememberedValue(cachedFactory)
    }
    @Suppress("UNCHECKED_CAST")
    val remember =
        SaveableState.rememberSaved(keys,
            null,
            cachedFactory as () -> MutableValue,
            composer,
            0x6)
    @Suppress("UNCHECKED_CAST")
    ConstraintsLayout.layout(null,
        null,
        false,
        ComposableLambdas.rememberInstance(-1738250840,
            LengthContentLambda(text,
                remember,
                textPaint),
            composer) as Function3<ConstraintsScope, MessagingStyleInformation, Int, Unit>,
        composer,
        0xC00,
        0x7)
    return remember
}

/**
 * Counts UTF-16 units, so "abc" gives 3.
 */
fun lengthState(text: String): MutableValue {
    return GooglePlayServicesIncorrectManifestValueException.stateOf(text.length)
}

internal fun ComposeLengthContent(text: String, state: MutableValue, textPaint: TextStyleSpec, scope: ConstraintsScope, composer: MessagingStyleInformation, i: Int) {
    // When the caller left bits 0x6 unset, they record whether scope changed: 0x4 if changed, 0x2
    // if unchanged.
    val flags: Int = if ((i and 0x6) == 0) {
        i or (if (composer.changed(scope)) 0x4 else 0x2)
    } else {
        i
    }
    // Skipping needs flags & 0x13 to equal exactly 0x12.
    if ((flags and 0x13) == 0x12 && composer.skipping()) {
        composer.skipToGroupEnd()
    } else {
        val localAnalyticsDarkColorProvider =
            composer.consume(CompositionLocals.resolverKey() as CompositionLocalKey) as Functions.Resolver
        val density = composer.consume(CompositionLocals.densityKey() as CompositionLocalKey) as PredicatesAndPredicate
        val strokeColorProvider =
            composer.consume(CompositionLocals.directionKey() as CompositionLocalKey) as Present
        val resolverChanged = composer.changed(localAnalyticsDarkColorProvider)
        val densityChanged = composer.changed(density)
        val directionChanged = composer.changed(strokeColorProvider)
        val flagChanged = composer.changedInt(8)
        var cachedMeasurer = composer.rememberedValue()
        // The measurer depends on the resolver, density and layout direction locals, so it is
        // rebuilt when any of them changes.
        if (resolverChanged or densityChanged or directionChanged or flagChanged ||
            cachedMeasurer === MessagingStyleInformation.INotificationSideChannel.empty()) {
            cachedMeasurer = CommonPattern(localAnalyticsDarkColorProvider, density, strokeColorProvider)
            composer.updateRememberedValue(cachedMeasurer)
        }
        val ex = cachedMeasurer as CommonPattern
        val left = PredicatesObjectPredicate.normalize(PredicatesContainsPatternPredicate.widthOf(scope.bounds()))
        val top = PredicatesObjectPredicate.wrap(scope.heightLimit())
        val stateChanged = composer.changed(state)
        val measurerChanged = composer.changed(ex)
        val textChanged = composer.changed(text)
        val styleChanged = composer.changed(textPaint)
        val widthChanged = composer.changedFloat(left)
        var cachedContent = composer.rememberedValue()
        // The content block captures the state, measurer, text, style and width, so it is rebuilt
        // whenever one of these changes.
        if (stateChanged or measurerChanged or textChanged or styleChanged or widthChanged ||
            cachedContent === MessagingStyleInformation.INotificationSideChannel.empty()) {
            cachedContent = LengthAnimationBlock(state, ex, text, textPaint, left, null)
            composer.updateRememberedValue(cachedContent)
        }
        @Suppress("UNCHECKED_CAST")
        CountingText.render(text, top, cachedContent as Function2<Any?, Any?, Any?>, composer)
    }
}

internal fun UiModifier.scaleByAspectRatio(size: AspectSize): UiModifier {
    // Example: a 16 x 9 size gives a ratio of about 1.78.
    return AspectRatioModifiers.aspectRatio(this, size.widthValue() / size.heightValue())
}
