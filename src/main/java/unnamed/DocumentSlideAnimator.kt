/*
 * Builds and runs an instruction animation in which a document image slides vertically past a
 * phone image and back. createAnimationViews picks the document artwork, width and start offset
 * from the document type and, for other types, from the NFC chip location. It stores the result in
 * documentObject and adds it, then adds the phone. createAnimation then reads documentObject to
 * build the motion, so it must run after createAnimationViews. Both methods branch on the same
 * three cases: cards and licences, passports read at PASSPORT_INNER_BACK_MIDDLE, and every other
 * type, which is drawn as a closed passport.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import com.pelmelin.core.animations.AnimatableSimpleObject
import com.pelmelin.core.components.CompositeDrawable
import com.pelmelin.core.configuration.InternalDocumentType
import com.pelmelin.core.configuration.UIResources.ReadIDColor
import com.pelmelin.core.utils.getTintedDrawable
import com.pelmelin.core.viewmodels.AnimationViewData
import com.smart_id.R
import nl.galtatia.nfclocation.DocNFCLocation

class DocumentSlideAnimator(context: Context): BaseInstructionView(context) {

    /**
     * Assigned in every branch of createAnimationViews; as a lateinit, reading it before that call
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var documentObject: AnimatableSimpleObject

    override fun createAnimation(set: AnimatorSet, data: AnimationViewData) {
        // The cast throws ClassCastException if any other AnimationViewData subtype is passed in.
        val dataAlt = data as InstructionViewData

        // Slide target for each case. These values pair with the start offsets set in
        // createAnimationViews (-28/100f for cards and licences, -10/100f for
        // PASSPORT_INNER_BACK_MIDDLE, -18/100f otherwise), so change them together.
        val placeholderVerticalTo = when(dataAlt.documentType){
            InternalDocumentType.IDENTITY_CARD_TD1,
            InternalDocumentType.IDENTITY_CARD_TD2,
            InternalDocumentType.IDENTITY_CARD,
            InternalDocumentType.EU_DRIVING_LICENCE,
            InternalDocumentType.DRIVING_LICENCE -> 46/100f
            else -> {
                if(dataAlt.nfcLocationInfo.location == DocNFCLocation.PASSPORT_INNER_BACK_MIDDLE)
                    28/100f
                else
                    38/100f
            }
        }

        // Runs four steps back to back, 50 + 2000 + 2000 + 1 = 4051 ms in all: a short pause, the
        // slide to the target, the slide back to 0f, and a 1 ms closing step. The single-value
        // ValueAnimators have no listener or target here, so they only take up time.
        set.playSequentially(
            ValueAnimator.ofInt(1).setDuration(50L),
            documentObject.moveVerticalTo(placeholderVerticalTo).setDuration(2_000L),
            documentObject.moveVerticalTo(0f).setDuration(2_000L),
            ValueAnimator.ofInt(1).setDuration(1L)
        )
    }

    override fun createAnimationViews(data: AnimationViewData) {
        val dataAlt = data as InstructionViewData
        val documentType = dataAlt.documentType
        val config = dataAlt.uiResources

        // Identity cards and driving licences share width 21/100f and start offset -28/100f; they
        // differ only in artwork.
        when(documentType){
            InternalDocumentType.IDENTITY_CARD_TD1,
            InternalDocumentType.IDENTITY_CARD_TD2,
            InternalDocumentType.IDENTITY_CARD -> {
                documentObject = AnimatableSimpleObject(context).apply {
                    init(config)
                    setInitialFrontImageResource(R.drawable.readid_svg_identity_card_front_sideview_vertical)
                    setInitialImageWidthPercentage(21/100f)
                    setInitialTranslationYPercentage(-28/100f)
                }
            }
            InternalDocumentType.EU_DRIVING_LICENCE,
            InternalDocumentType.DRIVING_LICENCE -> {
                documentObject = AnimatableSimpleObject(context).apply {
                    init(config)
                    setInitialFrontImageResource(R.drawable.readid_svg_driving_licence_front_sideview_vertical)
                    setInitialImageWidthPercentage(21/100f)
                    setInitialTranslationYPercentage(-28/100f)
                }
            }
            else -> {
                // Any type not listed above falls here; the NFC location chooses an open passport
                // (inner back middle) or a closed one.
                val docNFCLocation = dataAlt.nfcLocationInfo.location
                documentObject = AnimatableSimpleObject(context).apply {
                    init(config)
                    if(docNFCLocation == DocNFCLocation.PASSPORT_INNER_BACK_MIDDLE){
                        val context1 = this.context
                        val innerPageColor = config.get(context1, ReadIDColor.PASSPORT_INNER_PAGE_COLOR)
                        val innerPageContentColor = config.get(context1, ReadIDColor.PASSPORT_INNER_PAGE_CONTENT_COLOR)
                        val rs = context1.resources
                        // The open passport is two tinted layers, background then content, each
                        // taking its own configured colour.
                        val drawable = CompositeDrawable().apply {
                            addDrawable(rs.getTintedDrawable(R.drawable.readid_svg_passport_open_sideview_vertical_background, innerPageColor))
                            addDrawable(rs.getTintedDrawable(R.drawable.readid_svg_passport_open_sideview_vertical_content, innerPageContentColor))
                        }
                        setInitialFrontImageDrawable(drawable)
                        setInitialImageWidthPercentage(28/100f)
                        setInitialTranslationYPercentage(-10/100f)
                    } else{
                        val context1 = this.context
                        val passportColor = config.get(context1, ReadIDColor.PASSPORT_COLOR)
                        val passportSymbolColor = config.get(context1, ReadIDColor.PASSPORT_SYMBOL_COLOR)
                        val passportInnerPageColor = config.get(context1, ReadIDColor.PASSPORT_INNER_PAGE_COLOR)
                        val rs = context1.resources
                        // The closed passport stacks three tinted layers in this order: the
                        // inner-page edge, the cover, and the cover ornaments.
                        val drawable = CompositeDrawable().apply {
                            addDrawable(rs.getTintedDrawable(R.drawable.readid_svg_passport_front_sideview_vertical_inside_only, passportInnerPageColor))
                            addDrawable(rs.getTintedDrawable(R.drawable.readid_svg_passport_front_sideview_vertical_outside_only, passportColor))
                            addDrawable(rs.getTintedDrawable(R.drawable.readid_svg_passport_front_sideview_vertical_outside_ornaments, passportSymbolColor))
                        }
                        setInitialFrontImageDrawable(drawable)
                        setInitialImageWidthPercentage(20/100f)
                        setInitialTranslationYPercentage(-18/100f)
                    }
                }
            }
        }

        this.addAnimatableObject(documentObject)

        // The phone keeps width 20/100f in every case; only its horizontal offset and content
        // scale change. The open passport pushes it to 9/100f and shrinks its content to .75f.
        val phone = AnimatableSimpleObject(context).apply {
            init(dataAlt.uiResources)
            when(documentType){
                InternalDocumentType.IDENTITY_CARD_TD1,
                InternalDocumentType.IDENTITY_CARD_TD2,
                InternalDocumentType.IDENTITY_CARD,
                InternalDocumentType.EU_DRIVING_LICENCE,
                InternalDocumentType.DRIVING_LICENCE -> {
                    setInitialTranslationXPercentage(2/100f)
                    setContentScaleFactor(1f)
                }
                else -> {
                    if(dataAlt.nfcLocationInfo.location == DocNFCLocation.PASSPORT_INNER_BACK_MIDDLE){
                        setInitialTranslationXPercentage(9/100f)
                        setContentScaleFactor(.75f)
                    }else{
                        setInitialTranslationXPercentage(1/100f)
                        setContentScaleFactor(1f)
                    }
                }
            }
            setInitialFrontImageResource(R.drawable.readid_svg_phone_front_vertical_sideview)
            setInitialImageWidthPercentage(20/100f)
        }
        this.addAnimatableObject(phone)
    }

    override fun start() {
        super.start()
        // Runs after super.start(); the tip text is the same for every document type.
        this.setBottomTip(R.string.readid_carousel_general_slide_up_down)
    }
}
