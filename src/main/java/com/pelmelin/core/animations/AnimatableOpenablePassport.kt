package com.pelmelin.core.animations

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.utils.getPassportInnerCustomPageDrawable
import com.pelmelin.core.utils.getPassportInnerDataPageDrawable
import com.pelmelin.core.utils.getPassportInnerEmptyPageDrawable
import com.smart_id.R

/**
 * A passport that is turned over and opened at its back cover. Opened, the back cover lies
 * beside the spine; its inside is the right data page, the last page under it the left one. The
 * content stays turned over (mirrored), so the pages lie on the mirrored side of the content and
 * their images are mirrored back.
 */
class AnimatableOpenablePassport @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AnimatablePassport(context, attrs, defStyleAttr) {

    private val dataPageLeftImage = createImageViewWithSharedLayoutParams()
    private val dataPageRightImage = createImageViewWithSharedLayoutParams()
    private var touchPointOnRightPage = false
    private var touchPointOnRightPageWhenOpened = false
    private lateinit var uiResources: UIResources

    /**
     * The data pages a passport is opened at: the data page's front lies under the front cover;
     * its back, with the barcode, is reached from the back cover.
     */
    enum class Page {
        DATA_PAGE_FRONT,
        DATA_PAGE_BACK
    }

    /**
     * The page open() shows on the right, beside an empty page; set after init().
     */
    var pageToOpen = Page.DATA_PAGE_FRONT
        set(value) {
            field = value
            initialDataPageLeftImageDrawable = getPassportInnerEmptyPageDrawable(context, uiResources)
            initialDataPageRightImageDrawable = when (value) {
                Page.DATA_PAGE_FRONT -> getPassportInnerDataPageDrawable(context, uiResources)
                Page.DATA_PAGE_BACK -> getPassportInnerCustomPageDrawable(
                    context, uiResources, R.drawable.readid_svg_passport_barcode_page_contents
                )
            }
        }

    var initialDataPageLeftImageDrawable: Drawable? = null
        set(value) {
            field = value
            dataPageLeftImage.setImageDrawable(value)
        }

    var initialDataPageRightImageDrawable: Drawable? = null
        set(value) {
            field = value
            dataPageRightImage.setImageDrawable(value)
        }

    init {
        // Below the covers and the touch point.
        contentView.addView(dataPageLeftImage, 0)
        contentView.addView(dataPageRightImage, 0)
    }

    override fun init(uiResources: UIResources) {
        super.init(uiResources)
        this.uiResources = uiResources
    }

    fun setInitialDataPageLeftImageResource(@DrawableRes resId: Int) {
        initialDataPageLeftImageDrawable = ContextCompat.getDrawable(context, resId)
    }

    /**
     * Opens the passport at its front cover, as it lies: the cover folds onto the spine (the
     * content's left edge), uncovering the right data page, and its inside, the left data page,
     * unfolds beside the spine. At the data page's back the passport is turned over and opened at
     * its back cover instead.
     */
    fun open(): Animator {
        if (pageToOpen == Page.DATA_PAGE_BACK) {
            return flipDocumentAndOpenBackCover()
        }
        val foldCover = ObjectAnimator.ofFloat(frontImage, View.SCALE_X, 1f, 0f)
        foldCover.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                frontImage.pivotX = 0f
                dataPageRightImage.translationX = 0f
                dataPageRightImage.scaleX = 1f
                dataPageRightImage.visibility = View.VISIBLE
                dataPageLeftImage.translationX = -mainImageWidth.toFloat()
                dataPageLeftImage.pivotX = mainImageWidth.toFloat()
                dataPageLeftImage.scaleX = 0f
            }
        })
        val unfoldLeftPage = ObjectAnimator.ofFloat(dataPageLeftImage, View.SCALE_X, 0f, 1f)
        unfoldLeftPage.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                dataPageLeftImage.visibility = View.VISIBLE
            }
        })
        return AnimatorSet().apply { playSequentially(foldCover, unfoldLeftPage) }
    }

    /**
     * Closes what open() opened: the left page folds onto the spine and the cover unfolds over the
     * right page. At the data page's back, the right page folds and the back cover unfolds over
     * the left page.
     */
    fun close(): Animator {
        val back = pageToOpen == Page.DATA_PAGE_BACK
        val foldedPage = if (back) dataPageRightImage else dataPageLeftImage
        val coveredPage = if (back) dataPageLeftImage else dataPageRightImage
        val foldLeftPage = ObjectAnimator.ofFloat(foldedPage, View.SCALE_X, if (back) -1f else 1f, 0f)
        val unfoldCover = ObjectAnimator.ofFloat(if (back) backImage else frontImage, View.SCALE_X, 0f, 1f)
        unfoldCover.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                foldedPage.visibility = View.INVISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                coveredPage.visibility = View.INVISIBLE
            }
        })
        return AnimatorSet().apply { playSequentially(foldLeftPage, unfoldCover) }
    }

    /**
     * Puts the touch point on the right data page instead of the cover: from the start, or
     * ([whenOpened]) once the back cover is open.
     */
    fun setTouchPointOnRightPage(onRightPage: Boolean, whenOpened: Boolean = false) {
        touchPointOnRightPage = onRightPage
        touchPointOnRightPageWhenOpened = whenOpened
    }

    /**
     * Turns the passport over (800 ms), then opens the back cover (800 ms): the cover folds onto
     * the spine, uncovering the left page, and the right page unfolds from the spine.
     */
    fun flipDocumentAndOpenBackCover(): Animator {
        val closeCover = ObjectAnimator.ofFloat(backImage, View.SCALE_X, 1f, 0f).setDuration(400L)
        closeCover.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                dataPageLeftImage.visibility = View.VISIBLE
            }
        })
        val unfoldRightPage = ObjectAnimator.ofFloat(dataPageRightImage, View.SCALE_X, 0f, -1f).setDuration(400L)
        unfoldRightPage.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                dataPageRightImage.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                if (touchPointOnRightPage && touchPointOnRightPageWhenOpened) {
                    touchPoint.translationX -= mainImageWidth
                }
            }
        })
        return AnimatorSet().apply {
            playSequentially(flip(View.ROTATION_Y, true).setDuration(800L), closeCover, unfoldRightPage)
        }
    }

    /**
     * Closed again: the pages hidden, the back cover whole; the spine is the content's left edge.
     */
    override fun reset() {
        super.reset()
        backImage.scaleX = 1f
        backImage.pivotX = 0f
        frontImage.scaleX = 1f
        dataPageLeftImage.translationX = 0f
        dataPageLeftImage.resetPivot()
        dataPageLeftImage.scaleX = -1f
        dataPageLeftImage.visibility = View.INVISIBLE
        dataPageRightImage.translationX = -mainImageWidth.toFloat()
        dataPageRightImage.pivotX = mainImageWidth.toFloat()
        dataPageRightImage.scaleX = 0f
        dataPageRightImage.visibility = View.INVISIBLE
        if (touchPointOnRightPage && !touchPointOnRightPageWhenOpened) {
            touchPoint.translationX -= mainImageWidth
        }
    }
}
