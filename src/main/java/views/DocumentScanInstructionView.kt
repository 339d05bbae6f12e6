/*
 * Builds the scan instruction animation. createAnimationViews picks a document figure for the
 * document type and page, adds a phone figure, and puts both on the canvas. createAnimation then
 * chains a fixed timeline: the document is flipped or opened and centered, the phone moves over
 * it, and the document zooms. The two methods share the lateinit fields phoneView and
 * documentView, so createAnimationViews must run before createAnimation.
 */
package views

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import com.pelmelin.core.animations.AnimatableDocument
import com.pelmelin.core.animations.AnimatableDrivingLicence
import com.pelmelin.core.animations.AnimatableIdentityCard
import com.pelmelin.core.animations.AnimatableObject
import com.pelmelin.core.animations.AnimatableOpenablePassport
import com.pelmelin.core.animations.AnimatablePhone
import com.pelmelin.core.animations.InstructionView
import com.pelmelin.core.configuration.InternalDocumentType
import com.pelmelin.core.configuration.PageType
import com.pelmelin.core.viewmodels.AnimationViewData
import com.pelmelin.mrz.viewmodels.VIZAnimationViewData
import com.smart_id.R

internal class DocumentScanInstructionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : InstructionView<AnimationViewData>(context, attrs, defStyleAttr) {

    /**
     * Both figures are assigned only in createAnimationViews; as lateinit fields, reading either
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var phoneView: AnimatablePhone
    private lateinit var documentView: AnimatableDocument

    override fun createAnimation(set: AnimatorSet, data: AnimationViewData) {
        // Any other AnimationViewData subtype fails here with ClassCastException; after the cast,
        // data is smart-cast for the rest of the method.
        data as VIZAnimationViewData
        val pageType = data.pageType

        // Filled by the page-type switch below; a branch that adds nothing leaves a set with no
        // children, so its timeline step carries no motion.
        val flipAnimator = AnimatorSet()
        val moveAnimator = AnimatorSet()

        // Back pages turn the document over before centering it, while card and licence front
        // pages are only centered; for example, IDENTITY_CARD_TD1_BACK gets flipHorizontal(forward
        // = false) and then a move to canvas center.
        when (pageType) {
            PageType.IDENTITY_CARD_TD1_BACK,
            PageType.IDENTITY_CARD_TD2_BACK,
            PageType.IDENTITY_CARD_BACK,
            PageType.CNIS_BACK -> {
                flipAnimator.play(
                    documentView.flipHorizontal(forward = false)
                )
                moveAnimator.play(
                    documentView.moveWithTouchPointToCanvasCenter()
                )
            }
            PageType.IDENTITY_CARD_TD1_FRONT,
            PageType.IDENTITY_CARD_TD2_FRONT,
            PageType.IDENTITY_CARD_FRONT,
            PageType.CNIS_FRONT,
            PageType.EU_DRIVING_LICENCE_FRONT,
            PageType.DRIVING_LICENCE_FRONT -> {
                moveAnimator.play(
                    documentView.moveWithTouchPointToCanvasCenter()
                )
            }
            PageType.DRIVING_LICENCE_BACK -> {
                flipAnimator.play(
                    documentView.flipHorizontal(forward = false)
                )
                moveAnimator.play(
                    documentView.moveWithTouchPointToCanvasCenter()
                )
            }
            else -> {
                // The is-check guards the explicit cast, which is needed because documentView is a
                // mutable property that Kotlin does not smart-cast.
                if (documentView is AnimatableOpenablePassport) {
                    flipAnimator.play(
                        (documentView as AnimatableOpenablePassport).open()
                    )
                }
                // Only the back data page gets a move; the front data page figure is already
                // aligned CENTER in createAnimationViews.
                if (pageType == PageType.PASSPORT_DATA_PAGE_BACK) {
                    moveAnimator.play(
                        documentView.moveWithTouchPointToCanvasCenter()
                    )
                }
            }
        }

        // Created here but played only after the phone has moved, scaling the document to 0.65.
        val documentViewAnimator = documentView.zoom(0.65f)

        val phoneImages = data.phoneImages
        val phoneFrontImageResource = phoneImages.first
        val phoneBackImageResource = phoneImages.second

        // Steps run one after another: a 400 ms pause, flip 1200, move 800, a 200 ms pause, front
        // image swap 200, phone move 800, document zoom 800, back image swap 2000 and a 1 ms tail,
        // 6401 ms when every step has content.
        set.playSequentially(
            ValueAnimator.ofInt(1).setDuration(400L),
            flipAnimator.setDuration(1200L),
            moveAnimator.setDuration(800L),
            ValueAnimator.ofInt(1).setDuration(200L),
            phoneView.replaceFrontImageResource(phoneFrontImageResource).setDuration(200L),
            phoneView.moveWithTouchPointToCanvasCenter().setDuration(800L),
            documentViewAnimator.setDuration(800L),
            phoneView.replaceFrontImageResource(phoneBackImageResource).setDuration(2000L),
            ValueAnimator.ofInt(1).setDuration(1L)
        )
    }

    override fun createAnimationViews(data: AnimationViewData) {
        data as VIZAnimationViewData
        val internalDocumentType = data.internalDocumentType
        val pageType = data.pageType

        // The figure follows the document type, not the page; cards and licences align TOP_CENTER,
        // while the passport's alignment depends on the data page being scanned.
        documentView = when (internalDocumentType) {
            InternalDocumentType.IDENTITY_CARD_TD1,
            InternalDocumentType.IDENTITY_CARD_TD2,
            InternalDocumentType.IDENTITY_CARD,
            InternalDocumentType.CNIS -> {
                AnimatableIdentityCard(context).also { identityCardView ->
                    identityCardView.init(data.uiResources, internalDocumentType)
                    identityCardView.touchPointScaleFactor = 0f
                    identityCardView.canvasAlignment = AnimatableObject.CanvasAlignment.TOP_CENTER
                }
            }
            InternalDocumentType.EU_DRIVING_LICENCE,
            InternalDocumentType.DRIVING_LICENCE -> {
                AnimatableDrivingLicence(context).also { drivingLicenceView ->
                    drivingLicenceView.init(data.uiResources, internalDocumentType)
                    drivingLicenceView.touchPointScaleFactor = 0f
                    drivingLicenceView.canvasAlignment = AnimatableObject.CanvasAlignment.TOP_CENTER
                }
            }
            else -> {
                AnimatableOpenablePassport(context).also { passportView ->
                    passportView.init(data.uiResources)
                    passportView.touchPointScaleFactor = 0f
                    // The front data page opens centered; any other page opens to the back data
                    // page with the touch point on the right page and aligns TOP_CENTER, and
                    // createAnimation then moves it to the center.
                    if (pageType == PageType.PASSPORT_DATA_PAGE_FRONT) {
                        passportView.pageToOpen = AnimatableOpenablePassport.Page.DATA_PAGE_FRONT
                        passportView.canvasAlignment = AnimatableObject.CanvasAlignment.CENTER
                    } else {
                        passportView.pageToOpen = AnimatableOpenablePassport.Page.DATA_PAGE_BACK
                        passportView.setTouchPointOnRightPage(true, true)
                        passportView.canvasAlignment = AnimatableObject.CanvasAlignment.TOP_CENTER
                    }
                    passportView.initialRotation = -90f
                    passportView.contentScaleFactor = 0.8f
                }
            }
        }
        addAnimatableObject(documentView)

        // The phone starts at the bottom with a gray camera image, rotated -90 degrees like the
        // passport; createAnimation later swaps its image to the first and then the second entry
        // of phoneImages.
        phoneView = AnimatablePhone(context).also { phoneView ->
            phoneView.init(data.uiResources)
            phoneView.touchPointScaleFactor = 0f
            phoneView.setInitialFrontImageResource(R.drawable.readid_svg_phone_camera_gray_front)
            phoneView.initialRotation = -90f
            phoneView.initialTranslationYPercentage = 0.1f
            phoneView.canvasAlignment = AnimatableObject.CanvasAlignment.BOTTOM_CENTER
        }
        addAnimatableObject(phoneView)

        setTitle(R.string.readid_scan_document)
        setTopTip(data.textId)
    }
}
