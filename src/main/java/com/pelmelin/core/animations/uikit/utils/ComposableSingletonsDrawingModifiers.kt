/*
 * Two composable row bodies each emit one spacer that fills the available size, with a background
 * gradient from ColorValue.IconCompatParcelizer's start color to its end color, unless the
 * composer lets them skip. iconsRowContent and iconsRowContentAlt have identical bodies, so they
 * give the same output for the same inputs. The private property registers IconsRowLambda and
 * IconsRowAltLambda through ComposableLambdas.createInstance when the file's class is initialized,
 * and keeps the result of the second call.
 */
package com.pelmelin.core.animations.uikit.utils

import unnamed.BackgroundModifiers
import unnamed.BrushFactory
import unnamed.ColorValue
import unnamed.ComposableLambdas
import unnamed.IconsRowAltLambda
import unnamed.IconsRowLambda
import unnamed.MessagingStyleInformation
import unnamed.RowContentScope
import unnamed.SizeModifiers
import unnamed.SpacerLayout
import unnamed.UiModifier

private val composableLambdas = run {
    ComposableLambdas.createInstance(-1018496986, false, IconsRowLambda())
    ComposableLambdas.createInstance(-163949991, false, IconsRowAltLambda())
}

fun iconsRowContent(scope: RowContentScope, composer: MessagingStyleInformation, changed: Int) {
    // Nothing changed and the composer may skip: keep the previous output.
    if ((changed and 0x11) == 16 && composer.skipping()) {
        composer.skipToGroupEnd()
    } else {
        SpacerLayout.render(
            BackgroundModifiers.background(
                SizeModifiers.fillMax(UiModifier.DEFAULT),
                BrushFactory.IconCompatParcelizer.gradient(listOf(
                    ColorValue.wrap(ColorValue.IconCompatParcelizer.startColor()),
                    ColorValue.wrap(ColorValue.IconCompatParcelizer.endColor())
                ))
            ),
            composer, 0x6
        )
    }
}

fun iconsRowContentAlt(scope: RowContentScope, composer: MessagingStyleInformation, changed: Int) {
    // Nothing changed and the composer may skip: keep the previous output.
    if ((changed and 0x11) == 16 && composer.skipping()) {
        composer.skipToGroupEnd()
    } else {
        SpacerLayout.render(
            BackgroundModifiers.background(
                SizeModifiers.fillMax(UiModifier.DEFAULT),
                BrushFactory.IconCompatParcelizer.gradient(listOf(
                    ColorValue.wrap(ColorValue.IconCompatParcelizer.startColor()),
                    ColorValue.wrap(ColorValue.IconCompatParcelizer.endColor())
                ))
            ),
            composer, 0x6
        )
    }
}
