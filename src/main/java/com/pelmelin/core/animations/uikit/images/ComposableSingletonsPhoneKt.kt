package com.pelmelin.core.animations.uikit.images

import unnamed.ComposableLambdas
import unnamed.ComposerContext
import unnamed.ContentScope
import unnamed.PhoneDescriptionFunction
import unnamed.PhoneImageFunction

object ComposableSingletonsPhoneKt {
    /**
     * This block runs once, on first access to the object.
     */
    init {
        ComposableLambdas.create(421642318, false, PhoneImageFunction())
        ComposableLambdas.create(1238692082, false, PhoneDescriptionFunction())
    }

    // Empty content: only skips the group when nothing changed and skipping is allowed.
    @JvmStatic
    fun phoneImageContent(scope: ContentScope, composer: ComposerContext, changed: Int): Unit {
        // Only a masked value of 16 allows skipping, meaning bit 4 is set and bit 0 is clear. For
        // example, changed = 48 masks to 16.
        if (changed and 0x11 == 16 && composer.canSkip()) {
            composer.skipToGroupEnd()
        }
    }

    // Empty content: only skips the group when nothing changed and skipping is allowed.
    @JvmStatic
    fun phoneDescriptionContent(scope: ContentScope, composer: ComposerContext, changed: Int): Unit {
        if (changed and 0x11 == 16 && composer.canSkip()) {
            composer.skipToGroupEnd()
        }
    }
}
