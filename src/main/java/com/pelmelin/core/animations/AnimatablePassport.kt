package com.pelmelin.core.animations

import android.content.Context
import android.util.AttributeSet
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.utils.getPassportBackDrawable
import com.pelmelin.core.utils.getPassportFrontDrawable
import unnamed.AnimatableDocumentView

/**
 * A closed passport: front and back cover in the configured passport colours.
 */
open class AnimatablePassport @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AnimatableDocumentView(context, attrs, defStyleAttr) {

    override fun init(uiResources: UIResources) {
        super.init(uiResources)
        frontImage.setImageDrawable(getPassportFrontDrawable(context, uiResources))
        backImage.setImageDrawable(getPassportBackDrawable(context, uiResources))
    }
}
