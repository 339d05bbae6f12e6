/*
 * Builds a header bar from a fixed-height row that holds the header image, followed by a divider,
 * all on the header background color. The colors and the image are looked up from the UIResources
 * provided through LocalUIResources. The image becomes a click target only when a back handler is
 * passed.
 */
package com.pelmelin.core.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import com.pelmelin.core.LocalUIResources
import com.pelmelin.core.configuration.UIResources.ReadIDColor
import com.pelmelin.core.configuration.UIResources.ReadIDImage
import com.smart_id.R

/**
 * Header that shows the header image above a separator line.
 *
 * @param backButtonOnClick invoked when the header image is clicked; the image is not clickable when null
 */
@Composable
internal fun ReadIDHeader(
    backButtonOnClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    // Values come from the nearest provider of LocalUIResources, such as the one ReadIDTheme
    // installs around its content.
    val uiResources = LocalUIResources.current
    Column(
        modifier = modifier
            .background(
                color = uiResources.get(ReadIDColor.HEADER_COLOR),
                shape = RectangleShape
            ),
        verticalArrangement = Arrangement.Top
    ) {
        // The row height comes from a dimension resource, so the header keeps the same height
        // whatever the size of the image.
        Row(
            modifier = Modifier
                .height(dimensionResource(id = R.dimen.readid_header_height))
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The image fills the row minus the margins. Because clickable is appended after
            // padding, the click area leaves out those margins.
            var buttonModifier = Modifier
                .fillMaxSize()
                .padding(
                    horizontal = dimensionResource(id = R.dimen.readid_margin),
                    vertical = dimensionResource(id = R.dimen.readid_margin_small)
                )
            backButtonOnClick?.let {
                buttonModifier = buttonModifier.clickable(onClick = it)
            }
            // A null contentDescription gives the image no description for accessibility services,
            // even when it is clickable.
            Image(
                painter = uiResources.get(ReadIDImage.HEADER_IMAGE),
                contentDescription = null,
                modifier = buttonModifier
            )
        }
        // The divider sits below the row and uses the separator color rather than the header
        // color.
        HorizontalDivider(
            color = uiResources.get(ReadIDColor.ROW_SEPARATOR_COLOR)
        )
    }
}
