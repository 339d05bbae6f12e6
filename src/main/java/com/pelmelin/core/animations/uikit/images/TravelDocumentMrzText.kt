package com.pelmelin.core.animations.uikit.images

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import com.pelmelin.core.animations.uikit.ReadIDBodyText
import com.pelmelin.core.animations.uikit.utils.rememberLengthState

import unnamed.MrzDocumentType

/**
 * Shows placeholder MRZ lines for the given document type, one row per MRZ line,
 * revealing as many characters per line as the remembered length state gives.
 */
@Composable
fun TravelDocumentMrzText(
    modifier: Modifier = Modifier,
    padding: Dp,
    verticalArrangement: Arrangement.Vertical = Arrangement.Center,
    type: MrzDocumentType,
    style: TextStyle,
) {
    val rows = type.rows
    val letterCount = type.characterLength
    // The when covers every MrzDocumentType, so adding a constant fails to compile here until
    // it gets an initial.
    val docInitial = when (type) {
        MrzDocumentType.TD1_IDENTITY_CARD, MrzDocumentType.TD2_IDENTITY_CARD -> "I"
        MrzDocumentType.TD3_PASSPORT -> "P"
        MrzDocumentType.EU_DL -> "D"
    }
    // First line starts with the document code, all other lines are filler only
    val textLines = buildList {
        // rows must be at least 1, since textLines.first() below throws on an empty list.
        for (index in 0 until rows) {
            if (index == 0) {
                // characterLength must be at least 1, as repeat throws on a negative count;
                // the line stays letterCount characters long.
                add(docInitial + "<".repeat(letterCount - 1))
            } else {
                add("<".repeat(letterCount))
            }
        }
    }

    // Column holding one row per MRZ line
    Column(modifier, verticalArrangement = verticalArrangement) {
        val visibleLength = rememberLengthState(textLines.first(), style)
        for (line in textLines) {
            // Row showing the visible characters of one MRZ line
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                // Every line is letterCount long, the same as the first line handed to
                // rememberLengthState, so one length serves all rows; line[index] throws if shownCount
                // goes past it.
                val shownCount = visibleLength.value
                for (index in 0 until shownCount) {
                    ReadIDBodyText(line[index].toString(), changeFontIfUrl = true, readIDTextStyle = style)
                }
            }
        }
    }
}
