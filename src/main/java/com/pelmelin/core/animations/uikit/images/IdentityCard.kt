/*
 * Draws simple placeholder identity cards in Jetpack Compose, front and back, for TD1, TD2 and
 * CNIS layouts. Each public card takes a width, derives its height from an aspect ratio in
 * ReadIDAnimationDefaults and its corner radius from the same width, then hands a private content
 * builder to IdentityCardSurface, which supplies the colors and a full-size Box. The content
 * builders place face and NFC icons, stylized text lines and an MRZ block, with most sizes set as
 * fractions of the card's width or height. Because of this, the whole drawing scales with the one
 * width argument. The small text-line helpers each stack a faint line over a stronger one.
 */
package com.pelmelin.core.animations.uikit.images

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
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
import com.pelmelin.core.animations.uikit.utils.scaleByAspectRatio
import com.smart_id.R
import unnamed.MrzDocumentType

@Composable
fun CNISBackIdentityCard(
    width: Dp,
    modifier: Modifier = Modifier,
) {
    // Height is width × 0.7047619, so a width of 105 gives 74. This Dp is passed on as the
    // content height.
    val height = ReadIDAnimationDefaults.TD2_ASPECT_RATIO * width
    // The same radius is handed to cnisBackContent, so the bottom corners of the white band match
    // the card's corners.
    val cornerRadius = ReadIDAnimationDefaults.getTD2IdentityCardCornerRadius(width)
    // The card color is its own; IdentityCardSurface gives the default content color and
    // alignment.
    IdentityCardSurface(
        RoundedCornerShape(cornerRadius),
        modifier.size(width, height),
        colorResource(R.color.readid_cnis_identity_card_color),
    ) {
        cnisBackContent(height, width, cornerRadius, this)
    }
}

/**
 * Uses the same sizing as the CNIS back. The radius is not passed down, so cnisFrontContent works
 * it out again from the width for its MRZ band.
 */
@Composable
fun CNISFrontIdentityCard(
    width: Dp,
    modifier: Modifier = Modifier,
) {
    val height = ReadIDAnimationDefaults.TD2_ASPECT_RATIO * width
    IdentityCardSurface(
        RoundedCornerShape(ReadIDAnimationDefaults.getTD2IdentityCardCornerRadius(width)),
        modifier.size(width, height),
        colorResource(R.color.readid_cnis_identity_card_color),
    ) {
        cnisFrontContent(height, width, this)
    }
}

/**
 * Here modifier comes before width and width has no default, so a call that gives only a width
 * must name it, as in width = 120.dp.
 */
@Composable
fun TD1BackIdentityCard(
    modifier: Modifier = Modifier,
    width: Dp,
) {
    val height = ReadIDAnimationDefaults.TD1_ASPECT_RATIO * width
    // Both colors are left out, so the surface takes the shared card colors from resources.
    IdentityCardSurface(
        RoundedCornerShape(ReadIDAnimationDefaults.getTD1IdentityCardCornerRadius(width)),
        modifier.size(width, height),
    ) {
        td1BackContent(height, width, this)
    }
}

@Composable
fun TD1FrontIdentityCard(
    modifier: Modifier = Modifier,
    width: Dp,
) {
    val height = ReadIDAnimationDefaults.TD1_ASPECT_RATIO * width
    IdentityCardSurface(
        RoundedCornerShape(ReadIDAnimationDefaults.getTD1IdentityCardCornerRadius(width)),
        modifier.size(width, height),
    ) {
        td1FrontContent(height, width, this)
    }
}

@Composable
fun TD2BackIdentityCard(
    modifier: Modifier = Modifier,
    width: Dp,
) {
    val height = ReadIDAnimationDefaults.TD2_ASPECT_RATIO * width
    IdentityCardSurface(
        RoundedCornerShape(ReadIDAnimationDefaults.getTD2IdentityCardCornerRadius(width)),
        modifier.size(width, height),
    ) {
        // Unlike the other builders, td2BackContent takes width before height. Both are Dp, so
        // swapping them still compiles but distorts the layout.
        td2BackContent(width, height, this)
    }
}

@Composable
fun TD2FrontIdentityCard(
    modifier: Modifier = Modifier,
    width: Dp,
) {
    val height = ReadIDAnimationDefaults.TD2_ASPECT_RATIO * width
    IdentityCardSurface(
        RoundedCornerShape(ReadIDAnimationDefaults.getTD2IdentityCardCornerRadius(width)),
        modifier.size(width, height),
    ) {
        td2FrontContent(height, width, this)
    }
}

/**
 * The three children are a header (0.1 × height), a body row (0.4 × height) and the MRZ (0.2 ×
 * height), inside a vertical padding equal to the header height. For height 100, the padding
 * leaves 80, the children take 70, and SpaceBetween splits the spare 10 into two gaps of 5.
 */
@Composable
private fun td2FrontContent(
    height: Dp,
    width: Dp,
    scope: BoxScope,
) {
    val headerHeight = 0.1f * height
    Column(
        Modifier.fillMaxSize().padding(horizontal = 0.075f * width, vertical = headerHeight),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        Column(
            Modifier.fillMaxWidth().height(headerHeight),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            StylizedTextLine(Modifier.fillMaxWidth(), 0.03f * height)
            StylizedTextLine(Modifier.fillMaxWidth(0.3f), 0.02f * height)
        }
        Row(
            Modifier.fillMaxWidth().height(0.4f * height),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // The photo and both text columns are each 0.25 × width, and the inner width is 0.85 ×
            // width. For width 200, that is 170 inner, 150 for the items, and two gaps of 10.
            val photoWidth = 0.25f * width
            val columnWidth = photoWidth
            // Each TD2TextLines block is 0.05 × height tall. Three blocks plus two gaps of 0.06 ×
            // height take 0.27 × height, which fits inside the 0.4 × height row, so the spacing is
            // centered vertically.
            val lineSpacing = 0.06f * height
            Icon(
                createDocumentFaceImage(), null,
                Modifier.width(photoWidth).scaleByAspectRatio(createDocumentFaceImage()),
            )
            Column(
                Modifier.width(columnWidth).fillMaxHeight(),
                verticalArrangement = Arrangement.spacedBy(lineSpacing, Alignment.CenterVertically),
            ) {
                TD2TextLines(height)
                TD2TextLines(height)
                TD2TextLines(height)
            }
            Column(
                Modifier.width(columnWidth).fillMaxHeight(),
                verticalArrangement = Arrangement.spacedBy(lineSpacing, Alignment.CenterVertically),
            ) {
                TD2TextLines(height)
                TD2TextLines(height)
                TD2TextLines(height)
            }
        }
        // The font size takes the Dp number as sp, so a height of 100.dp gives 8.sp. Since sp also
        // follows the user's font scale, the MRZ text can grow beyond its 0.2 × height box.
        TravelDocumentMrzText(
            Modifier.fillMaxWidth().height(0.2f * height), height,
            type = MrzDocumentType.TD2_IDENTITY_CARD,
            style = TextStyle(
                fontSize = (0.08f * height).value.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.readid_ocr_b)),
            ),
        )
    }
}

/**
 * Has a 0.1 × height header, a 0.5 × height body and a 0.1 × height footer inside padding of
 * rowHeight. For height 100, the inner 80 holds 70 of rows, with two gaps of 5 between them.
 */
@Composable
private fun td1FrontContent(
    height: Dp,
    width: Dp,
    scope: BoxScope,
) {
    val rowHeight = height * 0.1f
    val photoWidth = width * 0.25f
    val titleWidth = width * 0.6f
    val titleLineHeight = height * 0.03f
    Column(
        Modifier.fillMaxSize().padding(horizontal = 0.05f * width, vertical = rowHeight),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        Row(
            Modifier.fillMaxWidth().height(rowHeight),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // The small text column uses weight(1f), so it takes whatever photoWidth leaves after
            // the 0.025 × width spacer and the NFC icon, which fills the header height.
            Row(
                Modifier.fillMaxHeight().width(photoWidth),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Column(
                    Modifier.fillMaxHeight().weight(1f),
                    verticalArrangement = Arrangement.SpaceBetween,
                ) {
                    val lineHeight = 0.015f * height
                    StylizedTextLine(Modifier.fillMaxWidth(), lineHeight)
                    StylizedTextLine(Modifier.fillMaxWidth(), lineHeight)
                    StylizedTextLine(Modifier.fillMaxWidth(), lineHeight)
                }
                Spacer(Modifier.width(0.025f * width))
                Icon(nfcSymbol(), null, Modifier.fillMaxHeight().scaleByAspectRatio(nfcSymbol()))
            }
            // The left group (0.25 × width) and the title (0.6 × width) share an inner width of
            // 0.9 × width. For width 200, that gives 50 + 120 of 180, with a 10 gap between them.
            Column(
                Modifier.fillMaxHeight().width(titleWidth),
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                StylizedTextLine(Modifier.fillMaxWidth(), titleLineHeight)
                StylizedTextLine(Modifier.fillMaxWidth(0.5f), 0.02f * height)
            }
        }
        // Holds the photo (0.25), a text column (0.3) and a third column (0.25), which add up to
        // 0.8 of the 0.9 × width inner width. SpaceBetween gives two gaps of 0.05 × width.
        Row(
            Modifier.fillMaxWidth().height(height * 0.5f),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Icon(
                createDocumentFaceImage(), null,
                Modifier.width(photoWidth).scaleByAspectRatio(createDocumentFaceImage()),
            )
            Column(
                Modifier.fillMaxHeight().width(0.3f * width),
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                TD1TextLines(height)
                TD1TextLines(height)
                TD1TextLines(height)
                TD1TextLines(height)
            }
            // The third column holds one text block above a small face icon, 0.1 × width wide and
            // tinted with onSurface at 40% alpha. SpaceBetween pushes the icon to the bottom of
            // the body row.
            Column(
                Modifier.fillMaxHeight().width(photoWidth),
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                TD1TextLines(height)
                Icon(
                    createDocumentFaceImage(), null, Modifier.width(width * 0.1f),
                    MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
                )
            }
        }
        // The footer lines up under the header columns: a bordered box as wide as the photo, then
        // a short line centered in the title column's width.
        Row(
            Modifier.fillMaxWidth().height(rowHeight),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Column(Modifier.width(photoWidth).fillMaxHeight()) {
                // The border is 0.004 × width thick (0.4 for width 100), with a fixed 4.dp corner
                // radius in the content color.
                Box(
                    Modifier.fillMaxSize().border(
                        0.004f * width,
                        colorResource(R.color.readid_identity_card_content_color),
                        RoundedCornerShape(4.0f.dp),
                    )
                )
            }
            Column(
                Modifier.width(titleWidth).fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
            ) {
                StylizedTextLine(
                    Modifier.width(0.15f * width), titleLineHeight,
                    MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
                )
            }
        }
    }
}

/**
 * The padding of 0.16 × width applies on all four sides, so the vertical inset also follows the
 * width. For width 100, the inner width is 68, the two 30-wide columns leave an 8 gap, and the row
 * centers them vertically.
 */
@Composable
private fun td2BackContent(
    width: Dp,
    height: Dp,
    scope: BoxScope,
) {
    Row(
        Modifier.fillMaxSize().padding(0.16f * width),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val lineSpacing = 0.06f * height
        val columnWidth = width * 0.3f
        Column(Modifier.width(columnWidth), verticalArrangement = Arrangement.spacedBy(lineSpacing)) {
            TD2TextLines(height)
            TD2TextLines(height)
            TD2TextLines(height)
        }
        Column(Modifier.width(columnWidth), verticalArrangement = Arrangement.spacedBy(lineSpacing)) {
            TD2TextLines(height)
            TD2TextLines(height)
            TD2TextLines(height)
        }
    }
}

/**
 * Two children fill the inner height: a 0.4 × height row and a 0.3 × height MRZ. For height 100,
 * the padding of 10 leaves 80, so SpaceBetween puts the single spare 10 between them.
 */
@Composable
private fun td1BackContent(
    height: Dp,
    width: Dp,
    scope: BoxScope,
) {
    Column(
        Modifier.fillMaxSize().padding(horizontal = 0.05f * width, vertical = 0.1f * height),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        Row(
            Modifier.fillMaxWidth().height(height * 0.4f),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Column(
                Modifier.fillMaxHeight().width(width * 0.3f),
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                TD1TextLines(height)
                TD1TextLines(height)
                TD1TextLines(height)
            }
            // This column has no fillMaxHeight, so it sits at the top of the row under Row's
            // default Top alignment. Its two 0.2 × width lines are set 0.04 × height apart.
            Column(Modifier.width(width * 0.4f), verticalArrangement = Arrangement.spacedBy(0.04f * height)) {
                val lineWidth = 0.2f * width
                val lineHeight = 0.015f * height
                StylizedTextLine(Modifier.width(lineWidth), lineHeight)
                StylizedTextLine(Modifier.width(lineWidth), lineHeight)
            }
        }
        // An arrangement is passed here, where the other MRZ calls take the default.
        TravelDocumentMrzText(
            Modifier.fillMaxWidth().height(height * 0.3f), height, Arrangement.SpaceBetween,
            MrzDocumentType.TD1_IDENTITY_CARD,
            TextStyle(
                fontSize = (0.08f * height).value.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.readid_ocr_b)),
            ),
        )
    }
}

/**
 * The CNIS cards pass their own color and take the default content color and alignment; the TD
 * cards take both default colors as well.
 */
@Composable
private fun IdentityCardSurface(
    shape: Shape,
    modifier: Modifier = Modifier,
    color: Color = colorResource(R.color.readid_identity_card_color),
    contentColor: Color = colorResource(R.color.readid_identity_card_content_color),
    contentAlignment: Alignment = Alignment.TopStart,
    content: @Composable BoxScope.() -> Unit,
) {
    // Both elevations are zero, so the card draws flat in the given color, with no shadow.
    Surface(
        modifier = modifier,
        shape = shape,
        color = color,
        contentColor = contentColor,
        tonalElevation = 0.0f.dp,
        shadowElevation = 0.0f.dp,
    ) {
        // Content runs inside cardBoxContent, so the builders' BoxScope is a Box that fills the
        // whole Surface.
        cardBoxContent(contentAlignment, content)
    }
}

/**
 * The Box fills the card, so the fillMaxSize and fillMaxWidth used by the content builders measure
 * against the full card. Children without their own size are placed by the given alignment.
 */
@Composable
private fun cardBoxContent(
    alignment: Alignment,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(Modifier.fillMaxSize(), contentAlignment = alignment) {
        content()
    }
}

/**
 * Stacks a 0.07 × height empty box, a 0.55 × height colored band and a 0.35 × height white MRZ
 * band, inside 0.015 × height padding top and bottom. Together these add up to exactly the card
 * height, 0.03 + 0.07 + 0.55 + 0.35. The 0.01 × width side padding lets the card color show at the
 * edges.
 */
@Composable
private fun cnisFrontContent(
    height: Dp,
    width: Dp,
    scope: BoxScope,
) {
    Column(Modifier.padding(horizontal = 0.01f * width, vertical = 0.015f * height)) {
        Box(Modifier.height(0.07f * height))
        val horizontalPadding = width * 0.075f
        // The band is painted in readid_identity_card_color, while the card itself uses the CNIS
        // color, so the band stands apart from the card. For width 200, the padding and spacing
        // are both 15, placing a 50-wide photo and a 60-wide text column.
        Row(
            Modifier.fillMaxWidth().height(0.55f * height)
                .background(colorResource(R.color.readid_identity_card_color), RectangleShape)
                .padding(horizontal = horizontalPadding, vertical = 0.05f * height),
            horizontalArrangement = Arrangement.spacedBy(horizontalPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                createDocumentFaceImage(), null,
                Modifier.width(0.25f * width).scaleByAspectRatio(createDocumentFaceImage()),
            )
            Column(Modifier.width(0.3f * width), verticalArrangement = Arrangement.spacedBy(0.06f * height)) {
                CNISFrontTextLines(height)
                CNISFrontTextLines(height)
                CNISFrontTextLines(height)
            }
        }
        // Only the bottom corners take this radius, so the white band follows the card's rounded
        // bottom and meets the middle band with square top corners.
        val cornerRadius = ReadIDAnimationDefaults.getTD2IdentityCardCornerRadius(width)
        // horizontalPadding is passed as a single value here, so the MRZ is inset by 0.075 × width
        // on all four sides.
        TravelDocumentMrzText(
            Modifier.fillMaxWidth().height(0.35f * height)
                .background(Color.White, RoundedCornerShape(0.0f.dp, 0.0f.dp, cornerRadius, cornerRadius))
                .padding(horizontalPadding),
            height,
            type = MrzDocumentType.TD2_IDENTITY_CARD,
            style = TextStyle(
                fontSize = (0.08f * height).value.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.readid_ocr_b)),
            ),
        )
    }
}

/**
 * A block is two 0.015 × height lines with a 0.02 × height gap, or 0.05 × height in all (5 for
 * height 100). The first line covers 75% of the width at 40% alpha, and the second covers the full
 * width at 80% alpha.
 */
@Composable
private fun TD2TextLines(height: Dp) {
    val lineHeight = 0.015f * height
    Column(verticalArrangement = Arrangement.spacedBy(0.02f * height)) {
        StylizedTextLine(
            Modifier.fillMaxWidth(0.75f), lineHeight, MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
        )
        StylizedTextLine(
            Modifier.fillMaxWidth(), lineHeight, MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
        )
    }
}

/**
 * Matches TD1TextLines: the first line is half the width and the block is 0.05 × height tall.
 */
@Composable
private fun CNISFrontTextLines(height: Dp) {
    val lineHeight = 0.015f * height
    Column(verticalArrangement = Arrangement.spacedBy(0.02f * height)) {
        StylizedTextLine(
            Modifier.fillMaxWidth(0.5f), lineHeight, MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
        )
        StylizedTextLine(
            Modifier.fillMaxWidth(), lineHeight, MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
        )
    }
}

/**
 * Uses the same three bands as the CNIS front. Their 0.97 × height, plus 0.015 × height of padding
 * top and bottom, fills the card. The middle band holds three text blocks, and the bottom white
 * band stays empty.
 */
@Composable
private fun cnisBackContent(
    height: Dp,
    width: Dp,
    cornerRadius: Dp,
    scope: BoxScope,
) {
    Column(
        Modifier.padding(horizontal = 0.01f * width, vertical = 0.015f * height),
        verticalArrangement = Arrangement.Center,
    ) {
        Box(Modifier.fillMaxWidth().height(0.07f * height))
        // width × 0.075 is applied on all four sides of the band. Within the remaining 0.55 ×
        // height, the three blocks and their 0.06 × height gaps are centered vertically.
        Column(
            Modifier.fillMaxWidth().height(0.55f * height)
                .background(colorResource(R.color.readid_identity_card_color), RectangleShape)
                .padding(width * 0.075f),
            verticalArrangement = Arrangement.spacedBy(0.06f * height, Alignment.CenterVertically),
        ) {
            CNISBackTextLines(height)
            CNISBackTextLines(height)
            CNISBackTextLines(height)
        }
        Box(
            Modifier.fillMaxWidth().height(height * 0.35f)
                .background(Color.White, RoundedCornerShape(0.0f.dp, 0.0f.dp, cornerRadius, cornerRadius))
        )
    }
}

@Composable
private fun TD1TextLines(height: Dp) {
    Column(verticalArrangement = Arrangement.spacedBy(0.02f * height)) {
        // Same two-line block with a 50% first line. Here the line height is computed inside the
        // column.
        val lineHeight = 0.015f * height
        StylizedTextLine(
            Modifier.fillMaxWidth(0.5f), lineHeight, MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
        )
        StylizedTextLine(
            Modifier.fillMaxWidth(), lineHeight, MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
        )
    }
}

/**
 * Both lines are short, at 15% and 30% of the middle band's inner width. This keeps the back's
 * text blocks narrower than the front's 50% and full-width pair.
 */
@Composable
private fun CNISBackTextLines(height: Dp) {
    val lineHeight = 0.015f * height
    Column(verticalArrangement = Arrangement.spacedBy(0.02f * height)) {
        StylizedTextLine(
            Modifier.fillMaxWidth(0.15f), lineHeight, MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
        )
        StylizedTextLine(
            Modifier.fillMaxWidth(0.3f), lineHeight, MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
        )
    }
}
