package com.pelmelin.core.animations.uikit.utils

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer

/**
 * Remembers a saved state that starts at the text's length, lays out the length content for it,
 * and returns that state.
 */
@Composable
internal fun rememberLengthState(text: String, textPaint: TextStyle): MutableState<Int> {
    val remember = rememberSaveable { lengthState(text) }
    BoxWithConstraints {
        ComposeLengthContent(text, remember, textPaint, this)
    }
    return remember
}

/**
 * Counts UTF-16 units, so "abc" gives 3.
 */
fun lengthState(text: String): MutableState<Int> {
    return mutableStateOf(text.length)
}

@Composable
internal fun ComposeLengthContent(text: String, state: MutableState<Int>, textPaint: TextStyle, scope: BoxWithConstraintsScope) {
    // The measurer depends on the resolver, density and layout direction locals, so it is
    // rebuilt when any of them changes.
    val ex = rememberTextMeasurer()
    val left = scope.constraints.maxWidth.toFloat()
    val top = scope.maxHeight
    LaunchedEffect(text, top, left, textPaint, ex) {
        // Shortens the shown length until that much of the text, measured in the style, fits the
        // width
        var length = text.length
        while (length > 0 && ex.measure(text.substring(0, length), textPaint).size.width > left) {
            length--
        }
        state.value = length
    }
}

internal fun Modifier.scaleByAspectRatio(size: ImageVector): Modifier {
    // Example: a 16 x 9 size gives a ratio of about 1.78.
    return aspectRatio(size.defaultWidth / size.defaultHeight)
}

/**
 * Applies [block] to this modifier when [predicate] holds; otherwise returns the modifier unchanged.
 */
inline fun Modifier.conditional(predicate: Boolean, block: Modifier.() -> Modifier): Modifier {
    return if (predicate) block() else this
}
