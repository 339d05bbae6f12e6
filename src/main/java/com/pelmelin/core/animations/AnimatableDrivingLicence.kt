/*
 * Sets up a document view to show a driving licence after the parent's own init with the given UI
 * resources. The front artwork depends on the internal document type, while the back artwork is
 * set the same way for every type.
 */
package com.pelmelin.core.animations

import android.content.Context
import android.util.AttributeSet
import com.pelmelin.core.configuration.InternalDocumentType
import com.pelmelin.core.configuration.UIResources
import com.smart_id.R
import unnamed.AnimatableDocumentView

class AnimatableDrivingLicence @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AnimatableDocumentView(context, attrs, defStyleAttr) {

    fun init(uiResources: UIResources, documentType: InternalDocumentType) {
        super.init(uiResources)

        // Only DRIVING_LICENCE itself gets the front without MRZ; any other value, identity card
        // types included, falls to the else branch and gets the MRZ front.
        when (documentType) {
            InternalDocumentType.DRIVING_LICENCE -> {
                // Front without MRZ
                setInitialFrontImageResource(R.drawable.readid_svg_no_mrz_driving_licence_front)
            }

            else -> {
                // Front with MRZ
                setInitialFrontImageResource(R.drawable.readid_svg_driving_licence_front)
            }
        }

        // Same back for every document type
        setInitialBackImageResource(R.drawable.readid_svg_driving_licence_back)
    }
}
