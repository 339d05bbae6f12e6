package com.pelmelin.core.animations.uikit.images

import unnamed.ComposableBlock
import unnamed.ComposableLambdas
import unnamed.ComposerContext
import unnamed.ContentScope
import unnamed.PassportImageFunction

object ComposableSingletonsPassportKt {
    @JvmField
    val passportLambda: ComposableBlock = ComposableLambdas.create(970724934, false, PassportImageFunction())

    // Empty content: only skips the group when nothing changed and skipping is allowed.
    @JvmStatic
    fun passportContent(scope: ContentScope, composer: ComposerContext, changed: Int): Unit {
        // 0x11 keeps bits 0 and 4. With changed = 16 the result is 16 and the group may skip; with
        // changed = 17 the result is 17 and it does not.
        if (changed and 0x11 == 16 && composer.canSkip()) {
            composer.skipToGroupEnd()
        }
    }
}
