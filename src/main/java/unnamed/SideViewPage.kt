package unnamed

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import com.pelmelin.core.animations.AnimatableSimpleObject
import com.pelmelin.core.configuration.InternalDocumentType
import com.smart_id.R

/**
 * First page of the help carousel: seen from the side, the phone is laid on the document and
 * kept still there.
 */
internal class SideViewPage(context: Context) : AnimationScreenBase(context) {
    private lateinit var phone: AnimatableSimpleObject

    override fun setUpViews(config: NfcAnimationData) {
        val documentImage = when (config.documentType) {
            InternalDocumentType.IDENTITY_CARD_TD1,
            InternalDocumentType.IDENTITY_CARD_TD2,
            InternalDocumentType.IDENTITY_CARD -> R.drawable.readid_svg_identity_card_front_sideview_vertical
            InternalDocumentType.EU_DRIVING_LICENCE,
            InternalDocumentType.DRIVING_LICENCE -> R.drawable.readid_svg_driving_licence_front_sideview_vertical
            else -> R.drawable.readid_svg_passport_front_sideview_vertical_outside_only
        }
        addAnimatableObject(AnimatableSimpleObject(context).apply {
            init(config.uiResources)
            setInitialFrontImageResource(documentImage)
            setInitialImageWidthPercentage(0.200f)
        })
        phone = AnimatableSimpleObject(context).apply {
            init(config.uiResources)
            setInitialFrontImageResource(R.drawable.readid_svg_phone_front_vertical_sideview)
            setInitialImageWidthPercentage(0.200f)
            setInitialTranslationYPercentage(-0.30f)
        }
        addAnimatableObject(phone)
    }

    // 500 ms pause, the phone down onto the document in 1500 ms, then held there 2000 ms.
    override fun playAnimation(animatorSet: AnimatorSet, config: NfcAnimationData) {
        animatorSet.playSequentially(
            ValueAnimator.ofInt(1).setDuration(500L),
            phone.moveVerticalTo(0f).setDuration(1500L),
            ValueAnimator.ofInt(1).setDuration(2000L),
        )
    }

    override fun updateText() {
        super.updateText()
        setTitle(R.string.readid_carousel_side_view_title)
        setBodyText(R.string.readid_carousel_side_view_instruction)
    }
}
