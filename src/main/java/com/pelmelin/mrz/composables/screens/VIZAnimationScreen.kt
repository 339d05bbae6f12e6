/*
 * Builds a full-screen Scaffold: a header with a back action on top, an optional title and text
 * followed by VIZAnimationInstruction in the body, and up to two buttons at the bottom. All three
 * slots read the same State<ScreenFragmentState>, so when its value changes they recompose
 * together. ScreenContentWrapper is the public entry point, and the private helpers fill its
 * slots.
 */
package com.pelmelin.mrz.composables.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.pelmelin.core.LocalUIResources
import com.pelmelin.core.composables.ButtonState
import com.pelmelin.core.composables.ReadIDHeader
import com.pelmelin.core.composables.ScreenFragmentState
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.mrz.composables.VIZAnimationInstruction

@Composable
fun ScreenContentWrapper(viewModel: State<ScreenFragmentState>) {
    // Supplies the background color, read from the composition-local resources instead of the
    // state.
    val resources = LocalUIResources.current
    // A resource id of 0 means the screen has no title or text
    val screenTitle = if (viewModel.value.screenTitleId != 0) stringResource(viewModel.value.screenTitleId) else null
    val screenText = if (viewModel.value.screenTextId != 0) stringResource(viewModel.value.screenTextId) else null
    // Scaffold measures the top and bottom bars and passes the remaining insets as paddingValues,
    // so the body is laid out between the header and the buttons.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { HeaderScreen(viewModel) },
        bottomBar = { ScreenButtons(viewModel) },
        containerColor = resources.get(UIResources.ReadIDColor.BACKGROUND_COLOR),
        content = { paddingValues ->
            ScreenWithTexts(
                title = screenTitle,
                text = screenText,
                paddingValues = paddingValues
            )
        }
    )
}

@Composable
private fun ScreenWithTexts(
    title: String?,
    text: String?,
    paddingValues: PaddingValues
) {
    // Modifier order matters here: the Scaffold insets come first, then 24dp on every side plus
    // another 48dp on top. The title therefore starts 72dp below the header.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .padding(24.dp)
            .padding(top = 48.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        title?.let {
            Text(
                text = it,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineSmall
            )
        }
        // The spacer is always placed, so the 8dp gap stays even when the title or the text is
        // null.
        Spacer(modifier = Modifier.height(8.dp))
        text?.let {
            Text(
                text = it,
                color = Color.Gray,
                style = MaterialTheme.typography.bodyLarge
            )
        }
        // The instruction is always shown, whether or not a title or text exists.
        VIZAnimationInstruction()
    }
}

@Composable
private fun HeaderScreen(viewModel: State<ScreenFragmentState>) {
    // The lambda reads viewModel.value at click time, so it invokes whichever listener is current
    // then, not the one seen at composition.
    ReadIDHeader({ viewModel.value.headerBackClickListener.invoke() })
}

@Composable
private fun ScreenButtons(viewModel: State<ScreenFragmentState>) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Only ButtonState.Visible draws a button; any other state adds nothing. spacedBy puts
        // gaps only between children that exist, so a single button gets no extra space.
        viewModel.value.primaryButtonState.let { buttonState ->
            if (buttonState is ButtonState.Visible) {
                val buttonText = stringResource(buttonState.textId)
                Button(
                    onClick = buttonState.onClick,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = buttonState.enabled
                ) {
                    Text(buttonText)
                }
            }
        }
        viewModel.value.secondaryButtonState.let { buttonState ->
            if (buttonState is ButtonState.Visible) {
                val buttonText = stringResource(buttonState.textId)
                // The secondary action uses a lower-emphasis TextButton and always sits below the
                // primary one.
                TextButton(
                    onClick = buttonState.onClick,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = buttonState.enabled
                ) {
                    Text(buttonText)
                }
            }
        }
    }
}
