package com.pelmelin.mrz.composables

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import com.pelmelin.core.ServiceLocator
import com.pelmelin.mrz.animations.utils.Document
import unnamed.FlowPageTypes

/**
 * The VIZ scan instruction: the first page the flow asks for next, moving up and down as it is
 * held in front of the camera.
 */
@Composable
fun VIZAnimationInstruction() {
    val pageType = remember {
        val repository = ServiceLocator.getReadIDDataRepository()
        FlowPageTypes.resolvePageTypes(repository.flow, repository.internalDocumentTypes, repository.lastPageType).first()
    }
    val progress by rememberInfiniteTransition(label = "viz_instruction").animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(1500), RepeatMode.Reverse),
        label = "viz_instruction_progress"
    )
    Box(modifier = Modifier.fillMaxWidth().padding(top = 48.dp), contentAlignment = Alignment.Center) {
        Document(pageType, Modifier.graphicsLayer { translationY = -40f * progress }, isAnimating = true)
    }
}
