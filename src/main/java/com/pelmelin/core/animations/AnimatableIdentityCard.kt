/*
 * Sets up a document view to show an identity-style card, choosing matching front and back artwork
 * from the internal document type. TD1 and plain identity cards share one image pair, while TD2
 * and CNIS each have their own.
 */
package com.pelmelin.core.animations

import android.content.Context
import android.util.AttributeSet
import com.pelmelin.core.configuration.InternalDocumentType
import com.pelmelin.core.configuration.UIResources
import com.smart_id.R
import unnamed.AnimatableDocumentView

class AnimatableIdentityCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AnimatableDocumentView(context, attrs, defStyleAttr) {

    fun init(uiResources: UIResources, internalDocumentType: InternalDocumentType) {
        // The parent init runs for every type, including the types the when below ignores.
        super.init(uiResources)

        when (internalDocumentType) {
            InternalDocumentType.IDENTITY_CARD_TD1, InternalDocumentType.IDENTITY_CARD -> {
                setInitialFrontImageResource(R.drawable.readid_svg_identity_card_front)
                // Only this back image gets the extra true argument; every other setter call in
                // this method uses the one-argument form.
                setInitialBackImageResource(R.drawable.readid_svg_identity_card_back, true)
            }

            InternalDocumentType.IDENTITY_CARD_TD2 -> {
                setInitialFrontImageResource(R.drawable.readid_svg_identity_card_td2_front)
                setInitialBackImageResource(R.drawable.readid_svg_identity_card_td2_back)
            }

            InternalDocumentType.CNIS -> {
                setInitialFrontImageResource(R.drawable.readid_svg_cnis_front)
                setInitialBackImageResource(R.drawable.readid_svg_cnis_back)
            }

            else -> {}
        }
    }
}
