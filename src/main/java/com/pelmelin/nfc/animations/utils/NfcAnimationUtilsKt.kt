package com.pelmelin.nfc.animations.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.pelmelin.core.animations.uikit.ReadIDAnimationDefaults
import com.pelmelin.core.animations.uikit.images.EUFrontDrivingLicence
import com.pelmelin.core.animations.uikit.images.PassportCoverPage
import com.pelmelin.core.animations.uikit.images.PassportOrientation
import com.pelmelin.core.animations.uikit.images.PassportPhotoPage
import com.pelmelin.core.animations.uikit.images.TD1FrontIdentityCard
import com.pelmelin.core.animations.uikit.images.TD2FrontIdentityCard
import com.pelmelin.core.animations.uikit.utils.conditional
import com.pelmelin.core.animations.uikit.utils.isometric
import com.pelmelin.core.animations.uikit.utils.withShadow
import com.pelmelin.core.configuration.InternalDocumentType
import com.pelmelin.core.results.DocumentNFCLocation
import com.smart_id.R

/**
 * Composable function for displaying a document during NFC animations.
 * Renders the appropriate document type based on location and type parameters.
 *
 * @param documentNFCLocation - The NFC location on the document (used to determine which side/page).
 * @param internalDocumentType - The internal document type (TD1, TD2) if applicable.
 * @param modifier - Modifier for the document.
 * @param isometricDisabled - Whether to skip the isometric transformation.
 */
@Composable
fun Document(
    documentNFCLocation: DocumentNFCLocation,
    internalDocumentType: InternalDocumentType? = null,
    modifier: Modifier = Modifier,
    isometricDisabled: Boolean = false
) {
    // Each location is routed to the helper that handles it. The helpers throw
    // IllegalStateException for any location they do not handle, so a new location must be added
    // both here and in the matching helper.
    when (documentNFCLocation) {
        DocumentNFCLocation.PASSPORT_FRONT_MIDDLE,
        DocumentNFCLocation.PASSPORT_FRONT_LOW,
        DocumentNFCLocation.PASSPORT_INNER_BACK_MIDDLE -> drawPassportPage(
            documentNFCLocation,
            modifier,
            isometricDisabled
        )

        // internalDocumentType defaults to null, and drawIdentityCard throws IllegalStateException
        // for null or anything other than TD1 and TD2, so callers passing IDENTITY_CARD_MIDDLE
        // must also supply the type.
        DocumentNFCLocation.IDENTITY_CARD_MIDDLE -> drawIdentityCard(
            documentNFCLocation,
            internalDocumentType,
            modifier,
            isometricDisabled
        )

        DocumentNFCLocation.EU_DRIVING_LICENCE_MIDDLE -> drawDrivingLicence(
            documentNFCLocation,
            modifier,
            isometricDisabled
        )
    }
}

/**
 * Extension function to create an isometric passport page 1 modifier.
 * Applies an isometric transformation to passport page 1.
 *
 * @return A modifier with an isometric transformation applied.
 */
@Composable
fun Modifier.passportPage1Isometric(): Modifier = isometric()

/**
 * Extension function to create an isometric passport page 2 modifier.
 * Applies an isometric transformation to passport page 2.
 *
 * @return A modifier with an isometric transformation applied.
 */
@Composable
fun Modifier.passportPage2Isometric(): Modifier = isometric()

/**
 * Extension function to create an isometric driving licence modifier.
 * Applies an isometric transformation to the driving licence.
 *
 * @return A modifier with an isometric transformation applied.
 */
@Composable
fun Modifier.drivingLicenceIsometric(): Modifier = isometric()

/**
 * Extension function to create an isometric identity card front modifier.
 * Applies an isometric transformation to the identity card front.
 *
 * @return A modifier with an isometric transformation applied.
 */
@Composable
fun Modifier.identityCardFrontIsometric(): Modifier = isometric()

/**
 * Extension function to create an isometric identity card back modifier.
 * Applies an isometric transformation to the identity card back.
 *
 * @return A modifier with an isometric transformation applied.
 */
@Composable
fun Modifier.identityCardBackIsometric(): Modifier = isometric()

/**
 * Shared width for every document. Each helper derives height and corner radius from it, so
 * changing it rescales all documents together.
 */
private var cardWidth = 150.dp

/**
 * Internal function that draws a passport page based on the document NFC location.
 * Handles both the cover page and the photo page of the passport.
 *
 * @param documentNFCLocation - The NFC location on the document (used to determine which side/page).
 * @param modifier - The base modifier for the document.
 * @param isometricDisabled - Whether to skip the isometric transformation.
 */
@Composable
private fun drawPassportPage(
    documentNFCLocation: DocumentNFCLocation,
    modifier: Modifier,
    isometricDisabled: Boolean = false
) {
    // Height is width divided by the aspect ratio: 150 / 0.704 ≈ 213.1 dp, so the page is taller
    // than wide.
    val cardHeight = cardWidth / ReadIDAnimationDefaults.PASSPORT_ASPECT_RATIO
    val cornerRadius = ReadIDAnimationDefaults.getTD3PassportCornerRadius(cardWidth)
    // PASSPORT_FRONT_MIDDLE and PASSPORT_FRONT_LOW draw the same cover page. Only these two and
    // PASSPORT_INNER_BACK_MIDDLE are valid here.
    when (documentNFCLocation) {
        DocumentNFCLocation.PASSPORT_FRONT_MIDDLE,
        DocumentNFCLocation.PASSPORT_FRONT_LOW -> {
            // The isometric step comes before withShadow in the chain; keep that order, since
            // Modifier order decides what each one applies to. withShadow is applied whether or
            // not the isometric step is skipped.
            val finalModifier = modifier.conditional(!isometricDisabled) {
                passportPage1Isometric()
            }.withShadow(
                cardWidth = cardWidth,
                shadowHeight = cardHeight,
                shadowLengthMultiplier = 2f,
                cornerRadius = cornerRadius,
                color = colorResource(R.color.readid_passport_thickness_color),
                thicknessColor = colorResource(R.color.readid_passport_thickness_color),
            )
            PassportCoverPage(
                modifier = finalModifier,
                width = cardWidth,
                orientation = PassportOrientation.PORTRAIT,
            )
        }

        // Same size and corner radius as the cover, but with a shadow length multiplier of 1.5 instead of 2.
        DocumentNFCLocation.PASSPORT_INNER_BACK_MIDDLE -> {
            val finalModifier = modifier.conditional(!isometricDisabled) {
                passportPage2Isometric()
            }.withShadow(
                cardWidth = cardWidth,
                shadowHeight = cardHeight,
                shadowLengthMultiplier = 1.5f,
                cornerRadius = cornerRadius,
                color = colorResource(R.color.readid_passport_thickness_color),
                thicknessColor = colorResource(R.color.readid_passport_thickness_color),
            )
            PassportPhotoPage(
                modifier = finalModifier,
                width = cardWidth,
            )
        }

        else -> throw IllegalStateException("invalid documentNFCLocation argument: $documentNFCLocation")
    }
}

/**
 * Internal function that draws a driving licence based on the document NFC location.
 * Currently supports EU driving licence middle location.
 *
 * @param documentNFCLocation - The NFC location on the document (used to determine which side/page).
 * @param modifier - The base modifier for the document.
 * @param isometricDisabled - Whether to skip the isometric transformation.
 */
@Composable
private fun drawDrivingLicence(
    documentNFCLocation: DocumentNFCLocation,
    modifier: Modifier,
    isometricDisabled: Boolean
) {
    // Height is a fraction of width: 0.631 × 150 = 94.65 dp, so the card is wider than tall.
    val cardHeight = ReadIDAnimationDefaults.DRIVING_LICENCE_ASPECT_RATIO * cardWidth
    val cornerRadius = ReadIDAnimationDefaults.getDrivingLicenceCornerRadius(cardWidth)
    // Only EU_DRIVING_LICENCE_MIDDLE is handled; any other location throws.
    when (documentNFCLocation) {
        DocumentNFCLocation.EU_DRIVING_LICENCE_MIDDLE -> {
            val finalModifier = modifier.conditional(!isometricDisabled) {
                drivingLicenceIsometric()
            }.withShadow(
                cardWidth = cardWidth,
                shadowHeight = cardHeight,
                shadowLengthMultiplier = 1.5f,
                cornerRadius = cornerRadius,
                color = colorResource(R.color.readid_driving_license_thickness_color),
                thicknessColor = colorResource(R.color.readid_driving_license_thickness_color),
            )
            EUFrontDrivingLicence(
                modifier = finalModifier,
                size = cardWidth,
            )
        }

        else -> throw IllegalStateException("invalid documentNFCLocation argument: $documentNFCLocation")
    }
}

/**
 * Internal function that draws an identity card based on the document NFC location and internal document type.
 * Supports both TD1 and TD2 identity card formats.
 *
 * @param documentNFCLocation - The NFC location on the document (used to determine which side/page).
 * @param internalDocumentType - The internal document type (TD1 or TD2).
 * @param modifier - The base modifier for the document.
 * @param isometricDisabled - Whether to skip the isometric transformation.
 */
@Composable
private fun drawIdentityCard(
    documentNFCLocation: DocumentNFCLocation,
    internalDocumentType: InternalDocumentType?,
    modifier: Modifier = Modifier,
    isometricDisabled: Boolean
) {
    when (documentNFCLocation) {
        DocumentNFCLocation.IDENTITY_CARD_MIDDLE -> {
            // TD1 and TD2 differ in aspect ratio and corner radius. Null or any other type throws.
            when (internalDocumentType) {
                InternalDocumentType.IDENTITY_CARD_TD1 -> {
                    // 0.6306075 × 150 ≈ 94.6 dp tall. Unlike TD2, the corner radius is a fixed
                    // 3.18 dp and does not scale with cardWidth.
                    val cardHeight = ReadIDAnimationDefaults.TD1_ASPECT_RATIO * cardWidth
                    val finalModifier =
                        modifier.conditional(!isometricDisabled) {
                            identityCardFrontIsometric()
                        }.withShadow(
                            cardWidth = cardWidth,
                            shadowHeight = cardHeight,
                            shadowLengthMultiplier = 1.5f,
                            cornerRadius = 3.18.dp,
                            color = colorResource(R.color.readid_identity_card_thickness_color),
                            thicknessColor = colorResource(R.color.readid_identity_card_thickness_color),
                        )
                    TD1FrontIdentityCard(
                        modifier = finalModifier,
                        width = cardWidth,
                    )
                }

                InternalDocumentType.IDENTITY_CARD_TD2 -> {
                    // 0.7047619 × 150 ≈ 105.7 dp tall. Here the corner radius is derived from
                    // cardWidth.
                    val cardHeight = ReadIDAnimationDefaults.TD2_ASPECT_RATIO * cardWidth
                    val finalModifier =
                        modifier.conditional(!isometricDisabled) {
                            identityCardBackIsometric()
                        }.withShadow(
                            cardWidth = cardWidth,
                            shadowHeight = cardHeight,
                            shadowLengthMultiplier = 1.5f,
                            cornerRadius = ReadIDAnimationDefaults.getTD2IdentityCardCornerRadius(cardWidth),
                            color = colorResource(R.color.readid_identity_card_thickness_color),
                            thicknessColor = colorResource(R.color.readid_identity_card_thickness_color),
                        )
                    TD2FrontIdentityCard(
                        modifier = finalModifier,
                        width = cardWidth,
                    )
                }

                else -> throw IllegalStateException("invalid internalDocumentType argument: $internalDocumentType")
            }
        }

        else -> throw IllegalStateException("invalid documentNFCLocation argument: $documentNFCLocation")
    }
}
