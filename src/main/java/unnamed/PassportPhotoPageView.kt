/*
 * Builds a photo-page scene with an openable passport pinned top-left and an NFC object pinned
 * bottom-right, both at 0.8 scale. createAnimationViews stores both in lateinit fields that
 * createAnimation then reads, so those calls must come in that order. Both methods cast their data
 * to PassportViewData and branch on its NFC location.
 */
package unnamed

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import com.pelmelin.core.animations.AnimatableObject
import com.pelmelin.core.animations.AnimatableOpenablePassport
import com.pelmelin.core.results.DeviceNFCLocation
import com.pelmelin.core.viewmodels.AnimationViewData
import com.smart_id.R

class PassportPhotoPageView(context: Context) : BaseInstructionView(context) {
  private lateinit var passportObject: AnimatableOpenablePassport
  private lateinit var cardObject: NfcAnimatableObject

  override fun createAnimationViews(data: AnimationViewData) {
    // Throws ClassCastException when handed data of any other type.
    val passportData = data as PassportViewData
    val uiResources = passportData.uiResources

    // Add the passport to the scene
    val passportObject = AnimatableOpenablePassport(context)
    passportObject.init(uiResources)
    passportObject.setCanvasAlignment(AnimatableObject.CanvasAlignment.TOP_LEFT)
    passportObject.contentScaleFactor = 0.8f
    addAnimatableObject(passportObject)
    this.passportObject = passportObject

    // Add the NFC object to the scene
    val nfcDataLocation = passportData.nfcLocation

    val cardObject = NfcAnimatableObject(context)
    cardObject.init(uiResources)
    cardObject.setCanvasAlignment(AnimatableObject.CanvasAlignment.BOTTOM_RIGHT)
    cardObject.contentScaleFactor = 0.8f

    // Every location except FRONT_TOP_LEFT mirrors the NFC object.
    if (nfcDataLocation != DeviceNFCLocation.FRONT_TOP_LEFT) {
      cardObject.mirrored = true
    }
    cardObject.setNfcLocation(nfcDataLocation)
    addAnimatableObject(cardObject)
    this.cardObject = cardObject
  }

  /**
   * Steps run in order: a 1 ms passport open, so it appears open at once, then a 400 ms pause, an
   * 800 ms blink, an 800 ms horizontal flip, a 1000 ms move to the centre, the NFC step and a 1 ms
   * pause.
   */
  override fun createAnimation(
    localAnimatorSet: AnimatorSet,
    viewData: AnimationViewData
  ) {
    val passportData = viewData as PassportViewData

    // Animation constants
    val listenerCardIDStart = 800
    val listenerFadeInDuration = 2000

    // Animation sets

    // blinkposition
    val blinkTouchPoints = AnimatorSet().apply {
      playTogether(
        cardObject.blinkTouchPoint(),
        passportObject.blinkTouchPoint()
      )
    }

    // Move to middle
    val moveObjectsToMiddle = AnimatorSet().apply {
      playTogether(
        cardObject.moveWithTouchPointToCanvasCenter(),
        passportObject.moveWithTouchPointToCanvasCenter(),
      )
    }

    // Show NFC animation
    val showNFC = AnimatorSet().apply {
      // The one-value ValueAnimator is a pause. FRONT_TOP_LEFT waits 800 ms, while other locations
      // reveal for 800, pause for 200 and fade over 2000, 3000 ms in all.
      if (passportData.nfcLocation == DeviceNFCLocation.FRONT_TOP_LEFT) {
        playSequentially(
          ValueAnimator.ofInt(1).setDuration(800)
        )
      } else {
        playSequentially(
          cardObject.createRevealAnimator().setDuration(listenerCardIDStart.toLong()),
          ValueAnimator.ofInt(1).setDuration(200),
          cardObject.createVisibilityAnimator()
            .setDuration(listenerFadeInDuration.toLong()),
        )
      }
    }

    // Sequence
    localAnimatorSet.playSequentially(
      passportObject.open().setDuration(1),
      ValueAnimator.ofInt(1).setDuration(400),
      blinkTouchPoints.setDuration(800),
      cardObject.flipHorizontal(false).setDuration(800),
      moveObjectsToMiddle.setDuration(1000),
      showNFC,
      ValueAnimator.ofInt(1).setDuration(1),
    )
  }

  /**
   * Runs the base start first, then sets the bottom tip to the photo-page string.
   */
  override fun start() {
    super.start()
    setBottomTip(R.string.readid_carousel_passport_photo_page)
  }
}
