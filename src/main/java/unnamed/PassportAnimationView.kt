/*
 * Builds a two-object scene, with an openable passport pinned top-left and an NFC device pinned
 * bottom-right, both at 0.8 scale, then scripts one animation over them. setUpViews creates both
 * objects, registers them and stores them in the lateinit fields. playAnimation reads those
 * fields, so it must run afterwards or it throws. Both methods branch on the device NFC location:
 * only FRONT_TOP_LEFT leaves the device unmirrored and skips the reveal-and-fade step.
 */
package unnamed

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import com.pelmelin.core.animations.AnimatableObject
import com.pelmelin.core.animations.AnimatableOpenablePassport
import com.pelmelin.core.results.DeviceNFCLocation
import com.pelmelin.core.utils.getPassportInnerCustomPageDrawable
import com.pelmelin.core.utils.getPassportInnerEmptyPageDrawable
import com.smart_id.R

/**
 * Last page of the help carousel, for passports with the chip in the back cover: the passport is
 * turned over and opened at its last page, and the device is brought onto it.
 */
internal class PassportAnimationView(context: Context) : AnimationScreenBase(context) {
  private lateinit var passportObject: AnimatableOpenablePassport
  private lateinit var cardObject: NfcDeviceView

  override fun setUpViews(data: NfcAnimationData) {
    val passportData = data
    val uiResources = passportData.uiResources

    // Add the passport to the scene
    val passportObject = AnimatableOpenablePassport(context)
    passportObject.init(uiResources)
    passportObject.setCanvasAlignment(AnimatableObject.CanvasAlignment.TOP_LEFT)
    // The opened spread shows an empty left page and a barcode page on the right, which is the
    // page the touch point is set on next.
    passportObject.initialDataPageLeftImageDrawable =
      getPassportInnerEmptyPageDrawable(passportObject.context, uiResources)
    passportObject.initialDataPageRightImageDrawable =
      getPassportInnerCustomPageDrawable(
        passportObject.context,
        uiResources,
        R.drawable.readid_svg_passport_barcode_page_contents
      )
    passportObject.setTouchPointOnRightPage(true)
    passportObject.contentScaleFactor = 0.8f
    addAnimatableObject(passportObject)
    this.passportObject = passportObject

    // Add the NFC object to the scene
    val nfcDataLocation = passportData.deviceNfcLocation

    val cardObject = NfcDeviceView(context)
    cardObject.init(uiResources)
    cardObject.setCanvasAlignment(AnimatableObject.CanvasAlignment.BOTTOM_RIGHT)
    cardObject.contentScaleFactor = 0.8f

    // Every location other than FRONT_TOP_LEFT mirrors the device drawing.
    if (nfcDataLocation != DeviceNFCLocation.FRONT_TOP_LEFT) {
      cardObject.mirrored = true
    }
    cardObject.setNfcLocation(nfcDataLocation)
    addAnimatableObject(cardObject)
    this.cardObject = cardObject
  }

  /**
   * Steps run one after another: a 400 ms pause, the passport flip and back-cover open, a 600 ms
   * blink, an 800 ms device flip, a 600 ms move to the centre, the NFC step, a 100 ms pause and a
   * 2000 ms fade. setDuration on a nested AnimatorSet applies that length to each of its children.
   */
  override fun playAnimation(
    localAnimatorSet: AnimatorSet,
    viewData: NfcAnimationData
  ) {
    val passportData = viewData

    // Animation constants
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
      // A one-value ValueAnimator changes nothing and works as a pause. FRONT_TOP_LEFT waits 800
      // ms, while other locations reveal for 600, pause for 100 and fade over 2000, 2700 ms in
      // all.
      if (passportData.deviceNfcLocation == DeviceNFCLocation.FRONT_TOP_LEFT) {
        playSequentially(
          ValueAnimator.ofInt(1).setDuration(800)
        )
      } else {
        playSequentially(
          cardObject.createRevealAnimator().setDuration(600),
          ValueAnimator.ofInt(1).setDuration(100),
          cardObject.createVisibilityAnimator()
            .setDuration(listenerFadeInDuration.toLong()),
        )
      }
    }

    // Sequence
    localAnimatorSet.playSequentially(
      ValueAnimator.ofInt(1).setDuration(400),
      passportObject.flipDocumentAndOpenBackCover(),
      blinkTouchPoints.setDuration(600),
      cardObject.flipLongAxis(false).setDuration(800),
      moveObjectsToMiddle.setDuration(600),
      showNFC,
      ValueAnimator.ofInt(1).setDuration(100),
      cardObject.createVisibilityAnimator()
        .setDuration(listenerFadeInDuration.toLong())
    )
  }

  /**
   * Runs the base text update first, then sets the body to the carousel's last-page passport
   * string.
   */
  override fun updateText() {
    super.updateText()
    setBodyText(R.string.readid_carousel_passport_last_page)
  }
}
