/*
 * Sets a fixed drawable resource on the ImageView as soon as an animation begins. A null view
 * makes it a no-op.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.ImageView

class ImageResourceListener(

    private var imageView: ImageView?,
    private val resourceId: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {

        imageView?.setImageResource(resourceId)
    }
}
