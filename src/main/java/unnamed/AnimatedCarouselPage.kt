/*
 * Builds a two-view NFC scanning animation. setUpViews creates a document image and a phone image,
 * sizes and offsets them by document type and read location, and adds both hidden to
 * animationContainer. playAnimation then animates only the document, which it reads from
 * carouselObject. Identity cards and driving licences share one layout; every other type is drawn
 * from passport layers, split further by whether the location is PASSPORT_INNER_BACK_MIDDLE.
 * updateText sets a fixed title and body text.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.widget.FrameLayout
import com.pelmelin.core.animations.AnimatableSimpleObject
import com.pelmelin.core.components.CompositeDrawable
import com.pelmelin.core.configuration.InternalDocumentType
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.utils.getTintedDrawable
import com.smart_id.R
import nl.galtatia.nfclocation.DocNFCLocation

internal class AnimatedCarouselPage(context: Context) : AnimationScreenBase(context) {
    private lateinit var carouselObject: AnimatableSimpleObject

    init {
        emptyList<Any>()
    }

    /**
     * Picks the document image by type. Cards and licences each use a single resource with
     * identical sizing: width 0.210 and Y offset -0.28. Every other type builds a
     * CompositeDrawable whose layers are tinted with colors read from uiResources.
     */
    override fun setUpViews(instruction: NfcAnimationData) {
        val documentType = instruction.documentType
        // carouselObject is lateinit, so this assignment must run before playAnimation,
        // which reads it.
        carouselObject = when (documentType) {
            InternalDocumentType.IDENTITY_CARD_TD1,
            InternalDocumentType.IDENTITY_CARD_TD2,
            InternalDocumentType.IDENTITY_CARD -> {
                AnimatableSimpleObject(context).apply {
                    init(instruction.uiResources)
                    setInitialFrontImageResource(R.drawable.readid_svg_identity_card_front_sideview_vertical)
                    setInitialImageWidthPercentage(0.210f)
                    setInitialTranslationYPercentage(-0.28f)
                }
            }

            InternalDocumentType.EU_DRIVING_LICENCE,
            InternalDocumentType.DRIVING_LICENCE -> {
                AnimatableSimpleObject(context).apply {
                    init(instruction.uiResources)
                    setInitialFrontImageResource(R.drawable.readid_svg_driving_licence_front_sideview_vertical)
                    setInitialImageWidthPercentage(0.210f)
                    setInitialTranslationYPercentage(-0.28f)
                }
            }

            else -> {
                // The passport path uses readInstruction.location to choose between a two-layer
                // and a three-layer drawable, each with its own width and Y offset.
                instruction.readInstruction.let { documentInfo ->
                    val uiResources = instruction.uiResources
                    val isInnerBackMiddle =
                        documentInfo.location == DocNFCLocation.PASSPORT_INNER_BACK_MIDDLE

                    AnimatableSimpleObject(context).apply {
                        init(uiResources)
                        // Inner back middle: the background layer gets the inner page color and
                        // the content layer gets the inner page content color. The image is the
                        // widest of all the layouts (0.280) and has the smallest negative Y offset
                        // (-0.10).
                        if (isInnerBackMiddle) {
                            context.let {
                                val secondaryColor =
                                    uiResources.get(it, UIResources.ReadIDColor.PASSPORT_INNER_PAGE_COLOR)
                                val tertiaryColor =
                                    uiResources.get(it, UIResources.ReadIDColor.PASSPORT_INNER_PAGE_CONTENT_COLOR)
                                CompositeDrawable().apply {
                                    addDrawable(
                                        it.resources.getTintedDrawable(
                                            R.drawable.readid_svg_passport_open_sideview_vertical_background,
                                            secondaryColor,
                                        ),
                                    )
                                    addDrawable(
                                        it.resources.getTintedDrawable(
                                            R.drawable.readid_svg_passport_open_sideview_vertical_content,
                                            tertiaryColor,
                                        ),
                                    )
                                }
                            }.let { setInitialFrontImageDrawable(it) }
                            setInitialImageWidthPercentage(0.280f)
                            setInitialTranslationYPercentage(-0.10f)
                        } else {
                            // Other passport locations use three layers: inside tinted with the
                            // inner page color, outside with the passport color, and ornaments
                            // with the symbol color. primaryColor and symbolColor are read only on
                            // this branch.
                            context.let {
                                val primaryColor = uiResources.get(it, UIResources.ReadIDColor.PASSPORT_COLOR)
                                val symbolColor = uiResources.get(it, UIResources.ReadIDColor.PASSPORT_SYMBOL_COLOR)
                                val secondaryColor =
                                    uiResources.get(it, UIResources.ReadIDColor.PASSPORT_INNER_PAGE_COLOR)
                                val resources = context.resources
                                CompositeDrawable().apply {
                                    addDrawable(
                                        resources.getTintedDrawable(
                                            R.drawable.readid_svg_passport_front_sideview_vertical_inside_only,
                                            secondaryColor,
                                        ),
                                    )
                                    addDrawable(
                                        resources.getTintedDrawable(
                                            R.drawable.readid_svg_passport_front_sideview_vertical_outside_only,
                                            primaryColor,
                                        ),
                                    )
                                    addDrawable(
                                        resources.getTintedDrawable(
                                            R.drawable.readid_svg_passport_front_sideview_vertical_outside_ornaments,
                                            symbolColor,
                                        ),
                                    )
                                }
                            }.let { setInitialFrontImageDrawable(it) }
                            setInitialImageWidthPercentage(0.200f)
                            setInitialTranslationYPercentage(-0.18f)
                        }
                    }
                }
            }
        }

        // Each view gets a generated id and is added with visibility GONE, so it stays hidden
        // until other code changes that. setUpViews only adds views and never removes any, so
        // calling it twice adds a second pair.
        carouselObject.apply {
            id = FrameLayout.generateViewId()
        }.also {
            it.visibility = GONE
            binding.animationContainer.addView(it)
        }

        // The phone's offset and scale follow the same document split as the branches above and in
        // playAnimation; a new document type must be added to all three.
        val scanningPhoneObject = AnimatableSimpleObject(context).apply {
            init(instruction.uiResources)
            // Worked values: a card or licence puts the phone at X 0.02 with scale 1. Inner back
            // middle uses X 0.09 with scale 0.75. Any other passport location uses X 0.01 with
            // scale 1.
            when (instruction.documentType) {
                InternalDocumentType.IDENTITY_CARD_TD1,
                InternalDocumentType.IDENTITY_CARD_TD2,
                InternalDocumentType.IDENTITY_CARD,
                InternalDocumentType.EU_DRIVING_LICENCE,
                InternalDocumentType.DRIVING_LICENCE,
                -> {
                    setInitialTranslationXPercentage(0.02f)
                    setContentScaleFactor(1f)
                }

                else -> {
                    if (instruction.readInstruction.location == DocNFCLocation.PASSPORT_INNER_BACK_MIDDLE) {
                        setInitialTranslationXPercentage(0.09f)
                        setContentScaleFactor(0.75f)
                    } else {
                        setInitialTranslationXPercentage(0.01f)
                        setContentScaleFactor(1f)
                    }
                }
            }

            // The phone image and its 0.200 width are the same for every document. Only the X
            // offset and content scale vary, and no Y offset is set for the phone.
            setInitialFrontImageResource(R.drawable.readid_svg_phone_front_vertical_sideview)
            setInitialImageWidthPercentage(0.200f)
        }

        scanningPhoneObject.apply {
            id = FrameLayout.generateViewId()
        }.also {
            it.visibility = GONE
            binding.animationContainer.addView(it)
        }
    }

    // Moves the document up to its offset and back down once.
    override fun playAnimation(animatorSet: AnimatorSet, instruction: NfcAnimationData) {
        // Target offset per layout: 0.46 for cards and licences, 0.28 for inner back middle, and
        // 0.38 for other passport locations.
        val verticalCarouselOffsetPercent = when (instruction.documentType) {
            InternalDocumentType.IDENTITY_CARD_TD1,
            InternalDocumentType.IDENTITY_CARD_TD2,
            InternalDocumentType.IDENTITY_CARD,
            InternalDocumentType.EU_DRIVING_LICENCE,
            InternalDocumentType.DRIVING_LICENCE,
            -> 0.46f

            else -> {
                if (instruction.readInstruction.location == DocNFCLocation.PASSPORT_INNER_BACK_MIDDLE) {
                    0.28f
                } else {
                    0.38f
                }
            }
        }

        // These run one after another. First comes a 50 ms single-value ValueAnimator with no
        // listener, which only delays. Then the document moves to the offset over 2000 ms and back
        // to 0 over 2000 ms, followed by a 1 ms tail. For a card that totals 50 + 2000 + 2000 + 1
        // = 4051 ms.
        animatorSet.playSequentially(
            ValueAnimator.ofInt(1).setDuration(50L),
            carouselObject.moveVerticalTo(verticalCarouselOffsetPercent).setDuration(2000L),
            carouselObject.moveVerticalTo(0f).setDuration(2000L),
            ValueAnimator.ofInt(1).setDuration(1L),
        )
    }

    override fun updateText() {
        // super.updateText runs first, so the title and body set below are applied after anything
        // it sets.
        super.updateText()
        setTitle(R.string.readid_carousel_move_around_title)
        setBodyText(R.string.readid_carousel_general_slide_up_down)
    }
}
