/*
 * Builds the chip-reading instruction. createAnimationViews sets the title and a tip by document
 * type. It then either switches to a video for some passport and device NFC positions, or creates
 * a document figure and an NFC device figure at opposite corners. createAnimation reads those two
 * nullable fields and chains touch-point blinks, document or device flips, a move that brings both
 * touch points together, a reveal and a visibility step. Which flips and blinks play depends on
 * the chip location and the device NFC location. When the video path was taken, the fields stay
 * null on a fresh view and createAnimation adds nothing.
 */
package views

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.pelmelin.core.animations.AnimatableDocument
import com.pelmelin.core.animations.AnimatableDrivingLicence
import com.pelmelin.core.animations.AnimatableIdentityCard
import com.pelmelin.core.animations.AnimatableObject
import com.pelmelin.core.animations.AnimatableOpenablePassport
import com.pelmelin.core.animations.AnimatablePassport
import com.pelmelin.core.animations.InstructionView
import com.pelmelin.core.configuration.InternalDocumentType
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.results.DeviceNFCLocation
import com.pelmelin.core.utils.getPassportInnerCustomPageDrawable
import com.pelmelin.core.utils.getPassportInnerEmptyPageDrawable
import com.pelmelin.core.viewmodels.AnimationViewData
import com.smart_id.R
import nl.galtatia.nfclocation.DocNFCLocation
import unnamed.DocumentTouchPoint
import unnamed.NfcAnimationData
import unnamed.NfcDeviceView

internal class NfcInstructionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : InstructionView<AnimationViewData>(context, attrs, defStyleAttr) {

    /**
     * Nullable rather than lateinit because the video path returns before they are set;
     * createAnimation checks both.
     */
    private var nfcDeviceView: NfcDeviceView? = null
    private var documentView: AnimatableDocument? = null

    override fun createAnimation(set: AnimatorSet, data: AnimationViewData) {
        data as NfcAnimationData
        // Local copies shadow the fields so the rest of the method has non-null values; if either
        // is missing, set is left untouched.
        val nfcDeviceView = nfcDeviceView ?: return
        val documentView = documentView ?: return
        val internalDocumentType = data.documentType
        val location = data.readInstruction.location
        val deviceLocation = data.deviceNfcLocation

        // Played after the flip only when blinkAfterFlip is true; otherwise an empty AnimatorSet
        // takes its slot in the timeline.
        val touchPointAnimator = AnimatorSet().apply {
            playTogether(nfcDeviceView.blinkTouchPoint(), documentView.blinkTouchPoint())
        }

        val pressAnimator: AnimatorSet
        // When the touch points did not blink at the start, they blink after the document flip
        val blinkAfterFlip: Boolean
        // Blinking first needs device position FRONT_TOP_LEFT and a chip not at
        // PASSPORT_INNER_BACK_MIDDLE; every other combination blinks after the flip. For example,
        // FRONT_TOP_LEFT with PASSPORT_INNER_BACK_MIDDLE gives an empty pressAnimator and
        // blinkAfterFlip true.
        if (deviceLocation == DeviceNFCLocation.FRONT_TOP_LEFT &&
            location != DocNFCLocation.PASSPORT_INNER_BACK_MIDDLE) {
            pressAnimator = AnimatorSet().apply {
                playTogether(nfcDeviceView.blinkTouchPoint(), documentView.blinkTouchPoint())
            }.setDuration(600L)
            blinkAfterFlip = false
        } else {
            pressAnimator = AnimatorSet()
            blinkAfterFlip = true
        }

        val flipLongAxisAnimator = AnimatorSet()
        val flipDevice = AnimatorSet()
        val moveAnimator = AnimatorSet()
        // Each figure moves toward the other's touch point at the same time, so the two touch
        // points meet.
        moveAnimator.playTogether(
            nfcDeviceView.moveWithTouchPointTo(documentView, true),
            documentView.moveWithTouchPointTo(nfcDeviceView, true)
        )
        // The two locations give four cases. Inner back middle with any other device position
        // flips and opens the passport and turns the device backward. FRONT_TOP_LEFT with any
        // other chip location lowers the device elevation and flips a passport. Both together only
        // lower the elevation. Neither turns the device forward.
        if (location == DocNFCLocation.PASSPORT_INNER_BACK_MIDDLE &&
            deviceLocation != DeviceNFCLocation.FRONT_TOP_LEFT) {
            if (documentView is AnimatableOpenablePassport) {
                flipLongAxisAnimator.play(
                    (documentView as AnimatableOpenablePassport).flipDocumentAndOpenBackCover()
                )
            }
            flipDevice.play(
                nfcDeviceView.flipLongAxis(forward = false).setDuration(800L)
            )
        } else if (location != DocNFCLocation.PASSPORT_INNER_BACK_MIDDLE &&
            deviceLocation == DeviceNFCLocation.FRONT_TOP_LEFT) {
            // Set directly on the view while the animation is built, not animated; a lower
            // elevation changes the device's drawing order against siblings with higher elevation.
            nfcDeviceView.elevation = -1f
            // The passport figure here is an AnimatablePassport, because createAnimationViews uses
            // the openable one only for the inner back middle location.
            if (internalDocumentType == InternalDocumentType.PASSPORT) {
                flipLongAxisAnimator.play( documentView.flipHorizontal(forward = true)
                    .setDuration(400L))
            }
        } else if (location == DocNFCLocation.PASSPORT_INNER_BACK_MIDDLE) {
            nfcDeviceView.elevation = -1f
        } else {
            flipDevice.play(
                nfcDeviceView.flipLongAxis(forward = true).setDuration(800L)
            )
        }

        // This second playTogether adds two more animators to the same set, so the moves to canvas
        // center start together with the moves toward each other.
        if (documentView is AnimatableOpenablePassport) {
            moveAnimator.playTogether(
                nfcDeviceView.moveWithTouchPointToCanvasCenter(),
                documentView.moveWithTouchPointToCanvasCenter()
            )
        }

        // Order: 400 ms pause, early blink (600 ms or empty), document flip, late blink (600 ms or
        // empty), device flip (800 ms or empty), touch-point move 600, reveal 600, 100 ms pause,
        // visibility 2000.
        set.playSequentially(
            ValueAnimator.ofInt(1).setDuration(400L),
            pressAnimator,
            flipLongAxisAnimator,
            if (blinkAfterFlip) {
                touchPointAnimator.setDuration(600L)
            } else {
                AnimatorSet()
            },
            flipDevice,
            moveAnimator.setDuration(600L),
            nfcDeviceView.createRevealAnimator().setDuration(600L),
            ValueAnimator.ofInt(1).setDuration(100L),
            nfcDeviceView.createVisibilityAnimator().setDuration(2000L)
        )
    }

    override fun createAnimationViews(data: AnimationViewData) {
        data as NfcAnimationData
        val internalDocumentType = data.documentType
        val uiResources = data.uiResources
        val deviceLocation = data.deviceNfcLocation
        val readInstruction = data.readInstruction
        internalDocumentType.toDocumentType()

        setTitle(R.string.readid_read_chip)

        // Any type other than the card, licence and PASSPORT cases fails here with
        // IllegalStateException, before any figure is created.
        val partInstructionsStringId = when (internalDocumentType) {
            InternalDocumentType.IDENTITY_CARD_TD1,
            InternalDocumentType.IDENTITY_CARD_TD2,
            InternalDocumentType.IDENTITY_CARD,
            InternalDocumentType.CNIS ->
                R.string.readid_nfc_animation_identity_card_instruction
            InternalDocumentType.EU_DRIVING_LICENCE,
            InternalDocumentType.DRIVING_LICENCE ->
                R.string.readid_nfc_animation_driving_licence_instruction
            InternalDocumentType.PASSPORT ->
                R.string.readid_nfc_animation_passport_instruction
            else -> throw IllegalStateException("Unexpected InternalDocumentType: $internalDocumentType")
        }
        setTopTip(partInstructionsStringId)

        //init secondary animation instructions
        val secondaryInstruction = context.getString(R.string.readid_nfc_animation_secondary_instructions)
        // The secondary line only becomes visible when the string resource is non-empty. Otherwise
        // binding.secondaryTip keeps its layout visibility.
        if (secondaryInstruction.isNotEmpty()) {
            binding.secondaryTip.visibility = View.VISIBLE
            binding.secondaryTip.setTextColor(uiResources.get(context, UIResources.ReadIDColor.TEXT_COLOR))
        }

        // Only a passport with device position BACK_ABOVE_MIDDLE, BACK_ABOVE_MIDDLE_RIGHT or
        // BACK_MIDDLE switches to a video. The early return skips both figures, so the fields stay
        // null for createAnimation.
        if (data.hasVideo) {
            if (internalDocumentType == InternalDocumentType.PASSPORT) {
                val videoId = when (deviceLocation) {
                    DeviceNFCLocation.BACK_ABOVE_MIDDLE -> R.raw.location5
                    DeviceNFCLocation.BACK_ABOVE_MIDDLE_RIGHT -> R.raw.location6
                    DeviceNFCLocation.BACK_MIDDLE -> R.raw.location8
                    else -> null
                }
                if (videoId != null) {
                    setVideoId(videoId)
                    return
                }
            }
        }

        val location = readInstruction.location
        // Every document figure is pinned to TOP_LEFT, while the device starts at BOTTOM_RIGHT
        // unless the instruction is perpendicular.
        val animationAlignment = AnimatableObject.CanvasAlignment.TOP_LEFT
        val documentView: AnimatableDocument = when (internalDocumentType) {
            InternalDocumentType.IDENTITY_CARD_TD1,
            InternalDocumentType.IDENTITY_CARD_TD2,
            InternalDocumentType.IDENTITY_CARD,
            InternalDocumentType.CNIS -> {
                AnimatableIdentityCard(context).also { identityCardView ->
                    identityCardView.init(uiResources, internalDocumentType)
                    identityCardView.touchPointLocation = DocumentTouchPoint(location)
                    identityCardView.canvasAlignment = animationAlignment
                }
            }
            InternalDocumentType.EU_DRIVING_LICENCE,
            InternalDocumentType.DRIVING_LICENCE -> {
                AnimatableDrivingLicence(context).also { drivingLicenceView ->
                    drivingLicenceView.init(uiResources, internalDocumentType)
                    drivingLicenceView.touchPointLocation = DocumentTouchPoint(location)
                    drivingLicenceView.canvasAlignment = animationAlignment
                }
            }
            else -> {
                // For the inner back middle location, the passport is shown open: an empty left
                // page, barcode contents on the right page that carries the touch point, and
                // content scaled to 0.8.
                when (location) {
                    DocNFCLocation.PASSPORT_INNER_BACK_MIDDLE -> {
                        AnimatableOpenablePassport(context).also { passportView ->
                            passportView.init(uiResources)
                            passportView.touchPointLocation = DocumentTouchPoint(location)
                            passportView.canvasAlignment = animationAlignment
                            passportView.initialDataPageLeftImageDrawable =
                                getPassportInnerEmptyPageDrawable(passportView.context, uiResources)
                            passportView.initialDataPageRightImageDrawable =
                                getPassportInnerCustomPageDrawable(
                                    passportView.context,
                                    uiResources,
                                    R.drawable.readid_svg_passport_barcode_page_contents
                                )
                            passportView.setTouchPointOnRightPage(true)
                            passportView.contentScaleFactor = 0.8f
                        }
                    }
                    else -> {
                        AnimatablePassport(context).also { passportView ->
                            passportView.init(uiResources)
                            passportView.touchPointLocation = DocumentTouchPoint(location)
                            passportView.canvasAlignment = animationAlignment
                        }
                    }
                }
            }
        }
        addAnimatableObject(documentView)
        // Kept for createAnimation, which animates this same instance that was added to the
        // canvas.
        this.documentView = documentView

        val nfcDeviceView = NfcDeviceView(context).also { animatablePhone ->
            animatablePhone.init(uiResources)
            animatablePhone.canvasAlignment = AnimatableObject.CanvasAlignment.BOTTOM_RIGHT
            // Uses the same 0.8 content scale as the open passport figure.
            if (readInstruction.location == DocNFCLocation.PASSPORT_INNER_BACK_MIDDLE) {
                animatablePhone.contentScaleFactor = 0.8f
            }
            // Mirrored for every device position except FRONT_TOP_LEFT, which is also the only
            // position that can blink before the flip.
            if (deviceLocation != DeviceNFCLocation.FRONT_TOP_LEFT) {
                animatablePhone.mirrored = true
            }
            animatablePhone.setNfcLocation(deviceLocation)
            // A perpendicular instruction overrides the BOTTOM_RIGHT alignment set above and turns
            // the device 90 degrees.
            if (readInstruction.isPerpendicular) {
                animatablePhone.canvasAlignment = AnimatableObject.CanvasAlignment.BOTTOM_CENTER
                animatablePhone.initialRotation = 90f
            }
        }

        addAnimatableObject(nfcDeviceView)
        this.nfcDeviceView = nfcDeviceView
    }
}
