/*
 * Draws scalable placeholder illustrations of driving licence cards in Compose. Each public
 * composable takes a card width, derives the height from the licence aspect ratio and wraps its
 * content in DrivingLicenceSurface with rounded corners. The two front cards share
 * DrivingLicenceContent, where isFront = false adds an EU flag, narrows the title column and adds
 * a bottom OCR line. The back card builds its own two-column layout of text lines. Every padding,
 * gap and line size is a fraction of width or height, so the whole drawing scales with the given
 * size.
 */
package com.pelmelin.core.animations.uikit.images

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import com.pelmelin.core.animations.uikit.ReadIDAnimationDefaults
import com.pelmelin.core.animations.uikit.StylizedTextLine
import com.smart_id.R
import unnamed.MrzDocumentType

@Composable
fun GenericFrontDrivingLicence(
    modifier: Modifier = Modifier,
    size: Dp,
) {
    // Card height relative to its width
    val height = ReadIDAnimationDefaults.DRIVING_LICENCE_ASPECT_RATIO * size
    // The corner radius is computed from the width, so rounding grows and shrinks with the card.
    DrivingLicenceSurface(
        shape = RoundedCornerShape(ReadIDAnimationDefaults.getDrivingLicenceCornerRadius(size)),
        modifier = modifier.size(size, height),
    ) {
        DrivingLicenceContent(width = size, height = height, isFront = true)
    }
}

// Card-shaped surface that lays out its content in a full-size box.
@Composable
private fun DrivingLicenceSurface(
    shape: Shape,
    modifier: Modifier = Modifier,
    color: Color = colorResource(R.color.readid_driving_license_color),
    contentColor: Color = colorResource(R.color.readid_driving_license_content_color),
    contentAlignment: Alignment = Alignment.Center,
    content: @Composable BoxScope.() -> Unit
) {
    // Both elevations are zero, so the card casts no shadow and gets no tonal shift over the
    // resource color.
    Surface(
        modifier = modifier,
        shape = shape,
        color = color,
        contentColor = contentColor,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp
    ) {
        // The box fills the whole surface, so contentAlignment positions content against the full
        // card rather than its own size.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = contentAlignment
        ) {
            content()
        }
    }
}

@Composable
fun EUFrontDrivingLicence(
    modifier: Modifier = Modifier,
    size: Dp,
) {
    // Card height relative to its width
    val height = ReadIDAnimationDefaults.DRIVING_LICENCE_ASPECT_RATIO * size
    DrivingLicenceSurface(
        shape = RoundedCornerShape(ReadIDAnimationDefaults.getDrivingLicenceCornerRadius(size)),
        modifier = modifier.size(size, height),
    ) {
        // Passing isFront = false is what selects the flag, narrower title and OCR line for this
        // card.
        DrivingLicenceContent(width = size, height = height, isFront = false)
    }
}

@Composable
fun EUBackDrivingLicence(
    modifier: Modifier = Modifier,
    size: Dp,
) {
    // Card height relative to its width
    val height = ReadIDAnimationDefaults.DRIVING_LICENCE_ASPECT_RATIO * size
    DrivingLicenceSurface(
        shape = RoundedCornerShape(ReadIDAnimationDefaults.getDrivingLicenceCornerRadius(size)),
        modifier = modifier.size(size, height),
    ) {
        // Horizontal fractions add up to the full width: 0.05 + 0.2 + 0.1 + 0.6 + 0.05 = 1.0, so a
        // 200dp card gets 10dp padding on each side, a 40dp left column, a 20dp gap and a 120dp
        // right column.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 0.05f * size, vertical = height * 0.1f),
            horizontalArrangement = Arrangement.spacedBy(size * 0.1f)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(0.2f * size)
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(height * 0.02f)
                ) {
                    StylizedTextLine(
                        Modifier.fillMaxWidth(),
                        height * 0.02f,
                        LocalContentColor.current
                    )
                    StylizedTextLine(
                        Modifier.fillMaxWidth(),
                        height * 0.02f,
                        LocalContentColor.current
                    )
                }
                // No color is passed here, so this thicker line uses StylizedTextLine's own
                // default color instead of the content color.
                StylizedTextLine(Modifier.fillMaxWidth(), 0.03f * height)
            }

            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(0.6f * size)
            ) {
                // Twelve faint lines at 30% alpha form the dense text block on the right.
                repeat(12) {
                    StylizedTextLine(
                        Modifier.fillMaxWidth(),
                        0.015f * height,
                        LocalContentColor.current.copy(alpha = 0.3f)
                    )
                }
            }
        }
    }
}

@Composable
private fun DrivingLicenceDetails(
    width: Dp,
    height: Dp
) {
    // Forms one label and value pair. The label is fixed at 2% of width, and the value takes
    // whatever width the row has left through weight(1f).
    Row(
        horizontalArrangement = Arrangement.spacedBy(0.01f * width)
    ) {
        StylizedTextLine(
            Modifier.width(0.02f * width),
            height * 0.015f,
            LocalContentColor.current.copy(alpha = 0.4f)
        )
        StylizedTextLine(
            Modifier.weight(1f),
            height * 0.015f,
            LocalContentColor.current.copy(alpha = 0.8f)
        )
    }
}

@Composable
private fun DrivingLicenceContent(
    width: Dp,
    height: Dp,
    isFront: Boolean
) {
    // For the EU layout the vertical fractions fill the card exactly: 0.05 + 0.15 + 0.05 + 0.55 +
    // 0.05 + 0.1 + 0.05 = 1.0, so a 120dp-high card splits into 6, 18, 6, 66, 6, 12 and 6 dp.
    // Without the OCR line, the front layout leaves the bottom 15% of the card empty.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                horizontal = width * 0.05f,
                vertical = height * 0.05f
            ),
        verticalArrangement = Arrangement.spacedBy(height * 0.05f)
    ) {

        // In the EU layout the header widths are 0.27 + 0.05 + 0.58 = 0.90, which is exactly the
        // width left inside the 5% side padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.15f * height),
            horizontalArrangement = Arrangement.spacedBy(width * 0.05f)
        ) {
            if (!isFront) {
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(width * 0.27f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The value comes from the 15% header height, so the flag scales together with
                    // the header row.
                    EuFlagContent(0.15f * height / ReadIDAnimationDefaults.EU_FLAG_ASPECT_RATIO)
                }
            }

            Column(
                modifier = if (isFront) {
                    Modifier
                        .fillMaxHeight()
                        .fillMaxWidth()
                } else {
                    Modifier
                        .fillMaxHeight()
                        .width(0.58f * width)
                },
                verticalArrangement = Arrangement.spacedBy(0.04f * height, Alignment.CenterVertically)
            ) {
                // The full-width title and half-width subtitle are centered vertically as a pair
                // inside the header.
                StylizedTextLine(Modifier.fillMaxWidth(), 0.03f * height)
                StylizedTextLine(Modifier.fillMaxWidth(0.5f), 0.02f * height)
            }
        }

        // The photo, gap and details take 0.27 + 0.05 + 0.3 = 62% of the width, leaving the rest
        // of the row blank.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.55f * height),
            horizontalArrangement = Arrangement.spacedBy(width * 0.05f)
        ) {
            // With no tint given, Icon colors the face image with the current content color. The
            // null description leaves it out of accessibility.
            Icon(
                createDocumentFaceImage(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxHeight()
                    .width(width * 0.27f)
            )

            Column(
                modifier = Modifier
                    .width(0.3f * width)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.spacedBy(0.1f * height, Alignment.CenterVertically)
            ) {
                // The four gaps between the five rows take 40% of the card height, which fits
                // inside the 55% body row.
                repeat(5) {
                    DrivingLicenceDetails(width = width, height = height)
                }
            }
        }

        // OCR line at the bottom of the card
        if (!isFront) {
            // The font size reuses the dp number as sp, so a 120dp-high card gets 9.6sp OCR text.
            TravelDocumentMrzText(
                Modifier
                    .fillMaxWidth()
                    .height(0.1f * height),
                height,
                type = MrzDocumentType.EU_DL,
                style = TextStyle(
                    fontSize = (0.08f * height).value.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.readid_ocr_b))
                )
            )
        }
    }
}
