package com.pelmelin.core.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.smart_id.R

/**
 * A result page's image enlarged over the whole screen; a tap closes it.
 */
class ImageFragment : DialogFragment() {

    private var bitmap: Bitmap? = null
    private var contentDescriptionResId = 0
    private var transitionName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.readid_fragment_image, container, false)
        // The bitmap is not kept over a re-creation: the enlarged view closes instead.
        val bitmap = bitmap ?: return view.also { dismissAllowingStateLoss() }
        ViewCompat.requireViewById<ImageView>(view, R.id.image).apply {
            setImageBitmap(bitmap)
            if (contentDescriptionResId != 0) contentDescription = getString(contentDescriptionResId)
            transitionName = this@ImageFragment.transitionName
        }
        view.setOnClickListener { dismiss() }
        return view
    }

    companion object {

        /** Opens [bitmap] enlarged from the row's image [view] (its transition name carries over); [screenName] tags the shown fragment. */
        fun show(activity: FragmentActivity?, bitmap: Bitmap, contentDescriptionResId: Int, view: ImageView, screenName: String) {
            val fragmentManager = activity?.supportFragmentManager ?: return
            if (fragmentManager.isStateSaved) return
            ImageFragment().apply {
                this.bitmap = bitmap
                this.contentDescriptionResId = contentDescriptionResId
                this.transitionName = view.transitionName
            }.show(fragmentManager, screenName)
        }
    }
}
