/*
 * Draws an illustration of an identity document for a given PageType with Jetpack Compose.
 * Document sends each page type to one of three private helpers by document family: passport,
 * identity card or driving licence. Some types render nothing at all. Each helper takes the shared
 * cardSize width, gets a shadow height by multiplying an aspect-ratio constant by that width, and
 * picks a corner radius. It then chains the caller's modifier with an isometric projection,
 * skipped while animating, followed by withShadow, and hands the finished modifier to the image
 * composable for that page.
 */
package com.pelmelin.mrz.animations.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.pelmelin.core.animations.uikit.ReadIDAnimationDefaults
import com.pelmelin.core.animations.uikit.images.CNISBackIdentityCard
import com.pelmelin.core.animations.uikit.images.CNISFrontIdentityCard
import com.pelmelin.core.animations.uikit.images.EUFrontDrivingLicence
import com.pelmelin.core.animations.uikit.images.GenericFrontDrivingLicence
import com.pelmelin.core.animations.uikit.images.PassportBarcodePage
import com.pelmelin.core.animations.uikit.images.PassportPhotoPage
import com.pelmelin.core.animations.uikit.images.TD1BackIdentityCard
import com.pelmelin.core.animations.uikit.images.TD1FrontIdentityCard
import com.pelmelin.core.animations.uikit.images.TD2BackIdentityCard
import com.pelmelin.core.animations.uikit.images.TD2FrontIdentityCard
import com.pelmelin.core.animations.uikit.utils.conditional
import com.pelmelin.core.animations.uikit.utils.isometric
import com.pelmelin.core.animations.uikit.utils.withShadow
import com.pelmelin.core.configuration.PageType
import com.smart_id.R

// Width shared by all document illustrations
private val cardSize = 150f.dp

/**
 * Renders the illustration for type and passes the caller's modifier and isAnimating flag
 * unchanged to the chosen helper; the card width is never a parameter, because every helper uses
 * cardSize.
 */
@Composable
fun Document(
    type: PageType,
    modifier: Modifier = Modifier,
    isAnimating: Boolean = false
) {
    // Each listed type goes to the helper for its family, and each helper throws through its else
    // branch for any type it has no branch for, so a type routed here must also get a branch in
    // that helper.
    when (type) {
        PageType.PASSPORT_DATA_PAGE_FRONT,
        PageType.PASSPORT_DATA_PAGE_BACK -> {
            // modifier is the caller's chain; every helper builds on top of it,
            // so size, offset or animation modifiers set by the caller come before the projection
            // and shadow.
            drawPassportPage(type, modifier, isAnimating)
        }

        PageType.IDENTITY_CARD_TD1_FRONT,
        PageType.IDENTITY_CARD_TD1_BACK,
        PageType.IDENTITY_CARD_TD2_FRONT,
        PageType.IDENTITY_CARD_TD2_BACK,
        PageType.IDENTITY_CARD_FRONT,
        PageType.IDENTITY_CARD_BACK,
        PageType.CNIS_FRONT,
        PageType.CNIS_BACK -> {
            drawIdentityCardPage(type, modifier, isAnimating)
        }

        PageType.EU_DRIVING_LICENCE_FRONT,
        PageType.DRIVING_LICENCE_FRONT,
        PageType.DRIVING_LICENCE_BACK -> {
            drawDrivingLicencePage(type, modifier, isAnimating)
        }

        // Both visa types emit nothing, so the caller's modifier is never applied and no shadow or
        // card appears for them.
        PageType.MACHINE_READABLE_VISA_TYPE_A -> {}
        PageType.MACHINE_READABLE_VISA_TYPE_B -> {}
    }
}

/**
 * Draws the photo page for the passport front and the barcode page for the back. The default of
 * isAnimating is never used, because Document always passes the flag.
 */
@Composable
private fun drawPassportPage(
    type: PageType,
    modifier: Modifier,
    isAnimating: Boolean = false
) {
    val cardWidth = cardSize
    // Shadow height is a fixed fraction of the card width: 0.704 × 150 = 105.6 dp.
    val shadowHeight = (ReadIDAnimationDefaults.PASSPORT_ASPECT_RATIO * cardWidth.value).dp
    // The radius comes from a helper that takes the width, so it follows any change to cardSize,
    // unlike the fixed TD1 radius further down.
    val passportCornerRadius =
        ReadIDAnimationDefaults.getTD3PassportCornerRadius(cardWidth)
    // Only the two passport types are valid here; anything else reaches the else branch, where
    // error() throws IllegalStateException with the type in the message.
    when (type) {
        // The shadow color and the thickness color both read the same passport thickness resource,
        // so changing that one color entry recolors both.
        PageType.PASSPORT_DATA_PAGE_FRONT -> {
            // The isometric projection is only applied while the page is not animating
            val passportShadowBaseModifier = modifier
                .conditional(predicate = isAnimating.not()) {
                    isometric()
                }
                .withShadow(
                    cardWidth = cardWidth,
                    shadowHeight = shadowHeight,
                    shadowLengthMultiplier = 1.5f,
                    cornerRadius = passportCornerRadius,
                    color = colorResource(R.color.readid_passport_thickness_color),
                    thicknessColor = colorResource(R.color.readid_passport_thickness_color)
                )

            PassportPhotoPage(
                passportShadowBaseModifier,
                width = cardWidth
            )
        }

        // The back builds exactly the same modifier as the front and only the drawn page differs,
        // so any change to the chain has to be made in both branches.
        PageType.PASSPORT_DATA_PAGE_BACK -> {
            val passportShadowBaseModifier = modifier
                .conditional(predicate = isAnimating.not()) {
                    isometric()
                }
                .withShadow(
                    cardWidth = cardWidth,
                    shadowHeight = shadowHeight,
                    shadowLengthMultiplier = 1.5f,
                    cornerRadius = passportCornerRadius,
                    color = colorResource(R.color.readid_passport_thickness_color),
                    thicknessColor = colorResource(R.color.readid_passport_thickness_color)
                )

            // The passport composables receive the width through the named width parameter, the
            // licence composables through size, and the identity card composables by position.
            PassportBarcodePage(
                passportShadowBaseModifier,
                width = cardWidth
            )
        }

        else -> error("Invalid pageType argument: $type")
    }
}

/**
 * Draws the front of an EU or generic driving licence using the licence aspect ratio, the licence
 * radius helper and the licence thickness color; the back type is accepted but draws nothing.
 */
@Composable
private fun drawDrivingLicencePage(
    type: PageType,
    modifier: Modifier,
    isAnimating: Boolean
) {
    val cardWidth = cardSize
    // Computed once before the when and shared by both front branches, since both licence fronts
    // use the same proportions.
    val shadowHeight = (ReadIDAnimationDefaults.DRIVING_LICENCE_ASPECT_RATIO * cardWidth.value).dp
    val cornerRadius =
        ReadIDAnimationDefaults.getDrivingLicenceCornerRadius(cardWidth)

    when (type) {
        PageType.EU_DRIVING_LICENCE_FRONT -> {
            val drivingLicenceShadowBaseModifier = modifier
                .conditional(predicate = isAnimating.not()) { isometric() }
                .withShadow(
                    cardWidth = cardWidth,
                    shadowHeight = shadowHeight,
                    shadowLengthMultiplier = 1.5f,
                    cornerRadius = cornerRadius,
                    color = colorResource(R.color.readid_driving_license_thickness_color),
                    thicknessColor = colorResource(R.color.readid_driving_license_thickness_color)
                )

            // The EU front and the generic front differ only in this composable; the modifier
            // chain passed to each is identical.
            EUFrontDrivingLicence(
                drivingLicenceShadowBaseModifier,
                size = cardWidth
            )
        }

        PageType.DRIVING_LICENCE_FRONT -> {
            val drivingLicenceShadowBaseModifier = modifier
                .conditional(predicate = isAnimating.not()) { isometric() }
                .withShadow(
                    cardWidth = cardWidth,
                    shadowHeight = shadowHeight,
                    shadowLengthMultiplier = 1.5f,
                    cornerRadius = cornerRadius,
                    color = colorResource(R.color.readid_driving_license_thickness_color),
                    thicknessColor = colorResource(R.color.readid_driving_license_thickness_color)
                )

            GenericFrontDrivingLicence(
                drivingLicenceShadowBaseModifier,
                size = cardWidth
            )
        }

        // A licence back emits nothing, so the caller's modifier goes unused; the else below
        // throws for any type outside the licence family.
        PageType.DRIVING_LICENCE_BACK -> {}
        else -> error("Invalid pageType argument: $type")
    }
}

/**
 * Each identity card type computes its own height, shadow and radius inside its branch, because
 * TD1 uses different numbers from TD2 and CNIS. The default value of modifier is never
 * used, because Document always passes one.
 */
@Composable
private fun drawIdentityCardPage(
    type: PageType,
    modifier: Modifier = Modifier,
    isAnimating: Boolean
) {
    when (type) {
        // Every identity card branch reads cardSize into its own cardWidth, so all cards share the
        // same width even though nothing is hoisted above the when as in the other two helpers.
        PageType.IDENTITY_CARD_TD1_FRONT -> {
            val cardWidth = cardSize
            val shadowHeight = (ReadIDAnimationDefaults.TD1_ASPECT_RATIO * cardWidth.value).dp
            // Unlike the other cards, the TD1 corner radius is a fixed dp value. It does not scale
            // with cardSize, so changing the card width changes how rounded the card looks.
            val cornerRadius = 3.18f.dp
            // With cardSize at 150 dp, the fixed 3.18 dp radius is about 2.1% of the width; at 300
            // dp it would fall to about 1.06%.
            val identityCardFrontShadowBaseModifier = modifier
                .conditional(predicate = isAnimating.not()) { isometric() }
                .withShadow(
                    cardWidth = cardWidth,
                    shadowHeight = shadowHeight,
                    shadowLengthMultiplier = 1.5f,
                    cornerRadius = cornerRadius,
                    color = colorResource(R.color.readid_identity_card_thickness_color),
                    thicknessColor = colorResource(R.color.readid_identity_card_thickness_color)
                )

            // The TD1 and TD2 card composables take the modifier first and the width second,
            // passed by position.
            TD1FrontIdentityCard(
                identityCardFrontShadowBaseModifier,
                cardWidth
            )
        }

        // The back repeats the front's TD1 ratio and radius exactly, so the two sides keep
        // matching outlines only while both branches are edited together.
        PageType.IDENTITY_CARD_TD1_BACK -> {
            val cardWidth = cardSize
            val shadowHeight = (ReadIDAnimationDefaults.TD1_ASPECT_RATIO * cardWidth.value).dp
            val cornerRadius = 3.18f.dp
            val identityCardBackShadowBaseModifier = modifier
                .conditional(predicate = isAnimating.not()) { isometric() }
                .withShadow(
                    cardWidth = cardWidth,
                    shadowHeight = shadowHeight,
                    shadowLengthMultiplier = 1.5f,
                    cornerRadius = cornerRadius,
                    color = colorResource(R.color.readid_identity_card_thickness_color),
                    thicknessColor = colorResource(R.color.readid_identity_card_thickness_color)
                )

            TD1BackIdentityCard(
                identityCardBackShadowBaseModifier,
                cardWidth
            )
        }

        // TD2 takes both its shadow height and its radius from values computed from the width, so
        // unlike TD1 it keeps its proportions if cardSize changes.
        PageType.IDENTITY_CARD_TD2_FRONT -> {
            val cardWidth = cardSize
            val shadowHeight = (ReadIDAnimationDefaults.TD2_ASPECT_RATIO * cardWidth.value).dp
            val cornerRadius =
                ReadIDAnimationDefaults.getTD2IdentityCardCornerRadius(cardWidth)
            val identityCardFrontShadowBaseModifier = modifier
                .conditional(predicate = isAnimating.not()) { isometric() }
                .withShadow(
                    cardWidth = cardWidth,
                    shadowHeight = shadowHeight,
                    shadowLengthMultiplier = 1.5f,
                    cornerRadius = cornerRadius,
                    color = colorResource(R.color.readid_identity_card_thickness_color),
                    thicknessColor = colorResource(R.color.readid_identity_card_thickness_color)
                )

            TD2FrontIdentityCard(
                identityCardFrontShadowBaseModifier,
                cardWidth
            )
        }

        PageType.IDENTITY_CARD_TD2_BACK -> {
            val cardWidth = cardSize
            val shadowHeight = (ReadIDAnimationDefaults.TD2_ASPECT_RATIO * cardWidth.value).dp
            val cornerRadius =
                ReadIDAnimationDefaults.getTD2IdentityCardCornerRadius(cardWidth)

            val identityCardBackShadowBaseModifier = modifier
                .conditional(predicate = isAnimating.not()) { isometric() }
                .withShadow(
                    cardWidth = cardWidth,
                    shadowHeight = shadowHeight,
                    shadowLengthMultiplier = 1.5f,
                    cornerRadius = cornerRadius,
                    color = colorResource(R.color.readid_identity_card_thickness_color),
                    thicknessColor = colorResource(R.color.readid_identity_card_thickness_color)
                )

            TD2BackIdentityCard(
                identityCardBackShadowBaseModifier,
                cardWidth
            )
        }

        // The generic identity card front and back draw nothing and leave the caller's modifier
        // unused.
        PageType.IDENTITY_CARD_FRONT -> {}
        PageType.IDENTITY_CARD_BACK -> {}
        // CNIS reuses the TD2 aspect ratio and the TD2 radius helper, so a CNIS card has the same
        // outline and shadow as a TD2 card and only its artwork differs.
        PageType.CNIS_FRONT -> {
            val cardWidth = cardSize
            val shadowHeight = (ReadIDAnimationDefaults.TD2_ASPECT_RATIO * cardWidth.value).dp
            val cornerRadius =
                ReadIDAnimationDefaults.getTD2IdentityCardCornerRadius(cardWidth)

            val identityCardFrontShadowBaseModifier = modifier
                .conditional(predicate = isAnimating.not()) { isometric() }
                .withShadow(
                    cardWidth = cardWidth,
                    shadowHeight = shadowHeight,
                    shadowLengthMultiplier = 1.5f,
                    cornerRadius = cornerRadius,
                    color = colorResource(R.color.readid_identity_card_thickness_color),
                    thicknessColor = colorResource(R.color.readid_identity_card_thickness_color)
                )

            // The CNIS composables take the width first and the modifier second, the reverse of
            // TD1 and TD2. The arguments are passed by position, so copying a call from a TD
            // branch would swap them.
            CNISFrontIdentityCard(
                cardWidth,
                identityCardFrontShadowBaseModifier
            )
        }

        // After this branch, any type from another family, such as a passport or licence page,
        // falls to the else branch and throws.
        PageType.CNIS_BACK -> {
            val cardWidth = cardSize
            val shadowHeight = (ReadIDAnimationDefaults.TD2_ASPECT_RATIO * cardWidth.value).dp
            val cornerRadius =
                ReadIDAnimationDefaults.getTD2IdentityCardCornerRadius(cardWidth)
            val identityCardBackShadowBaseModifier = modifier
                .conditional(predicate = isAnimating.not()) { isometric() }
                .withShadow(
                    cardWidth = cardWidth,
                    shadowHeight = shadowHeight,
                    shadowLengthMultiplier = 1.5f,
                    cornerRadius = cornerRadius,
                    color = colorResource(R.color.readid_identity_card_thickness_color),
                    thicknessColor = colorResource(R.color.readid_identity_card_thickness_color)
                )

            CNISBackIdentityCard(
                cardWidth,
                identityCardBackShadowBaseModifier
            )
        }

        else -> error("Invalid pageType argument: $type")
    }
}
