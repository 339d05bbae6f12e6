package com.pelmelin.core.animations.uikit

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.pelmelin.core.LocalUIResources
import com.pelmelin.core.configuration.UIResources
import com.smart_id.R

/**
 * Body text for ReadID screens; left-out arguments take their defaults
 */
@Composable
fun ReadIDBodyText(
    readIDText: CharSequence,
    modifier: Modifier = Modifier,
    changeFontIfUrl: Boolean = false,
    readIDTextStyle: TextStyle = ReadIDTextDefaults.textStyle(),
) {
    // Any other CharSequence is rebuilt from its plain toString().
    val text = readIDText as? AnnotatedString
        ?: AnnotatedString(readIDText.toString())
    // The transform that changeFontIfUrl switches on stands nowhere here, so the text shows as it is.
    Text(
        text, modifier, style = readIDTextStyle,
    )
}

/**
 * Primary text style for ReadID screen
 *
 * @param readIDText text for heading text
 */
@Composable
fun ReadIDTitleText(
    readIDText: CharSequence,
    modifier: Modifier = Modifier,
    // The title style uses the title size, TITLE_COLOR and the readid_title_font family
    // instead of ReadIDTextDefaults.
    textStyle: TextStyle = TextStyle(
        color = LocalUIResources.current[UIResources.ReadIDColor.TITLE_COLOR],
        fontSize = dimensionResource(R.dimen.readid_text_size_title).value.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily(Font(R.font.readid_title_font)),
    ),
) {
    val text = readIDText as? AnnotatedString
        ?: AnnotatedString(readIDText.toString())
    // The body text keeps its default changeFontIfUrl (false).
    ReadIDBodyText(
        text,
        modifier.semantics { heading() },
        readIDTextStyle = textStyle,
    )
}
