/*
 * Compose helpers for fitting text and adjusting modifiers. rememberLengthState returns a saveable
 * count that starts at the full text length, and the effect in ComposeLengthContent rewrites it
 * once the fitting prefix is found. The two Modifier extensions set an aspect ratio from a
 * vector's default size, or apply a block only under a condition.
 */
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

@Composable
internal fun rememberLengthState(text: String, textStyle: TextStyle): MutableState<Int> {
    // With no keys, the initializer runs only once, so a new text keeps the old count until the
    // effect writes a new one.
    val state = rememberSaveable { lengthState(text) }
    BoxWithConstraints {
        ComposeLengthContent(text, state, textStyle, this)
    }
    return state
}

fun lengthState(text: String): MutableState<Int> {
    return mutableStateOf(text.length)
}

@Composable
internal fun ComposeLengthContent(text: String, state: MutableState<Int>, textStyle: TextStyle, scope: BoxWithConstraintsScope) {
    val textMeasurer = rememberTextMeasurer()
    val maxWidth = scope.constraints.maxWidth.toFloat()
    val maxHeight = scope.maxHeight
    LaunchedEffect(text, maxHeight, maxWidth, textStyle, textMeasurer) {
        // Shortens the shown length until that much of the text, measured in the style, fits the
        // width
        var length = text.length
        // For example, if "abcde" measures 120 px against a 100 px limit and "abcd" measures 96
        // px, the result is 4. If no prefix fits, or the text is empty, the result is 0. Each step
        // measures the text again.
        while (length > 0 && textMeasurer.measure(text.substring(0, length), textStyle).size.width > maxWidth) {
            length--
        }
        state.value = length
    }
}

internal fun Modifier.scaleByAspectRatio(size: ImageVector): Modifier {
    // Dividing Dp by Dp gives a plain Float, so a vector 24 dp wide and 12 dp high gives a ratio
    // of 2.0.
    return aspectRatio(size.defaultWidth / size.defaultHeight)
}

/**
 * Applies [block] to this modifier when [predicate] holds; otherwise returns the modifier unchanged.
 */
inline fun Modifier.conditional(predicate: Boolean, block: Modifier.() -> Modifier): Modifier {
    return if (predicate) block() else this
}
