/*
 * Builds an animation screen that opens a passport, closes it again and slides a second, closed
 * passport in beside it. setUpViews must run first, because it creates both hidden views in the
 * animation container and picks the instruction string. playAnimation fills the AnimatorSet it is
 * given with one timed sequence. It attaches a CoverOpenListener to the opening step and an
 * ElevationResetListener to the whole set. updateText then picks title and body strings from the
 * compactLayout flag saved during setup.
 */
package unnamed

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.widget.FrameLayout
import com.pelmelin.core.animations.AnimatableObject
import com.pelmelin.core.animations.AnimatableOpenablePassport
import com.pelmelin.core.animations.AnimatablePassport
import com.pelmelin.core.configuration.InternalDocumentType
import com.pelmelin.core.utils.getPassportFrontDrawable
import com.smart_id.R

internal class CoverRemovalPage(context: Context) : AnimationScreenBase(context) {
    /**
     * This field is not private, because ElevationResetListener reads it. Both views are assigned
     * only in setUpViews, so reading them earlier throws.
     */
    lateinit var closedPassport: AnimatablePassport
    lateinit var openPassport: AnimatableOpenablePassport

    /**
     * This is copied from config.compactLayout and chooses which pair of strings updateText shows.
     */
    private var isMobileCase = false

    /**
     * The value stays 0 until setUpViews runs. In that case updateText shows a mobile-case title
     * with no body text.
     */
    private var instructionResId = 0


    override fun setUpViews(config: NfcAnimationData) {
        isMobileCase = config.compactLayout

        val activity = config.uiResources
        closedPassport = AnimatablePassport(context).apply {
            init(activity)

            setCanvasAlignment(AnimatableObject.CanvasAlignment.CENTER)
            setContentScaleFactor(0.8f)
            setTouchPointScaleFactor(0f)
            id = FrameLayout.generateViewId()

            // Both passports are added to the container with GONE visibility.
            visibility = FrameLayout.GONE
            binding.animationContainer.addView(this)
        }

        openPassport = AnimatableOpenablePassport(context).apply {
            init(activity)
            setCanvasAlignment(AnimatableObject.CanvasAlignment.CENTER)

            setInitialFrontImageResource(R.drawable.readid_svg_passport_cover)
            setInitialDataPageLeftImageResource(R.drawable.readid_svg_passport_cover_innerpage)
            initialDataPageRightImageDrawable = getPassportFrontDrawable(context, activity)
            setInitialBackImageResource(R.drawable.readid_svg_passport_cover, true)
            setInitialTranslationXPercentage(-0.32f)

            setContentScaleFactor(0.8f)
            setTouchPointScaleFactor(0f)

            id = FrameLayout.generateViewId()

            visibility = FrameLayout.GONE
            binding.animationContainer.addView(this)
        }

        // A PASSPORT document gets the passport-specific instruction, and every other type gets
        // the general one. updateText uses this string only in the compact case.
        instructionResId = when (config.documentType) {
            InternalDocumentType.PASSPORT -> R.string.readid_carousel_device_case_passport_instruction
            else -> R.string.readid_carousel_device_case_instruction
        }
    }

    /**
     * The four steps run one after another, for 4000 ms in total: a 500 ms pause, the opening for
     * 1500 ms, the combined close-and-slide for 1500 ms, and a final 500 ms pause.
     */
    override fun playAnimation(setOnClickListener: AnimatorSet, config: NfcAnimationData) {
        val openWithCoverRemoval = openPassport.open().apply {
            addListener(CoverOpenListener(this@CoverRemovalPage))
        }

        // All three run at once, so the open passport closes while it moves to -0.2f and the
        // closed passport moves to 0.2f.
        val closeAndShowCover = AnimatorSet().apply {
            playTogether(
                openPassport.close(),
                openPassport.moveHorizontalTo(-0.2f),
                closedPassport.moveHorizontalTo(0.2f)
            )
        }

        // The listener is on the outer set, so closedPassport's elevation is reset to 0f when the
        // whole sequence starts.
        setOnClickListener.addListener(ElevationResetListener(this))

        // Each ValueAnimator.ofInt(1) has no listener or target, so it only adds a pause of its
        // duration.
        setOnClickListener.playSequentially(
            ValueAnimator.ofInt(1).setDuration(500L),
            openWithCoverRemoval.setDuration(1500L),
            closeAndShowCover.setDuration(1500L),
            ValueAnimator.ofInt(1).setDuration(500L)
        )
    }

    override fun updateText() {
        super.updateText()

        // The compact layout pairs the mobile title with the document-type instruction. Otherwise
        // the general title is paired with the remove-covers body.
        val (titleId, bodyId) =
            if (isMobileCase)
                R.string.readid_carousel_mobile_device_case_title to instructionResId
            else
                R.string.readid_carousel_device_case_title to R.string.readid_carousel_general_remove_document_covers

        setTitle(titleId)

        // If the resource id is 0, the body text is left unchanged.
        if (bodyId != 0) {
            setBodyText(bodyId)
        }
    }
}
