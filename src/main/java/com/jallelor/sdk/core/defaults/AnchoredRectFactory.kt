package com.jallelor.sdk.core.defaults

import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.util.Size
import com.jallelor.sdk.core.frame.Orientation2
import com.jallelor.sdk.core.frame.Orientation2.AnchorPosition
import com.jallelor.sdk.core.frame.RectFactory
import com.jallelor.sdk.core.geometry.angleBetween
import com.jallelor.sdk.core.geometry.centerOf
import com.jallelor.sdk.core.crypto2.LivenessParameters
import kotlin.math.PI
import kotlin.math.max
import kotlin.math.min

/**
 * Places an area inside [previewRect] at the edge or corner that the heading from the centre of the frame
 * to the centre of the preview points to, and sizes it from the evidence width.
 */
internal class AnchoredRectFactory : RectFactory {

    data class AnchoredRect(
            override val position: AnchorPosition,
            override val bounds: Rect
    ) : Orientation2

    override fun anchorRect(frameRect: Rect, previewRect: Rect, viewRect: Rect, params: LivenessParameters, evidenceRect: RectF): Orientation2 {
        // Above the threshold the evidence width shrinks by one step (capped at maxSize), otherwise it grows by one step (at least minSize)
        val evidenceWidth = evidenceRect.width().toDouble()
        val shrunkWidth = min(evidenceWidth - params.sizeStep, params.maxSize).toFloat()
        val grownWidth = max(evidenceRect.width().toDouble() + params.sizeStep, params.minSize).toFloat()
        // A width exactly at the threshold grows rather than shrinks.
        val targetWidth = if (evidenceRect.width().toDouble() > params.sizeThreshold) shrunkWidth else grownWidth

        val heading = angleBetween(centerOf(frameRect), centerOf(previewRect))

        // Scale the target width into preview space; the area keeps a 3:4 aspect ratio
        val areaWidth = previewRect.width().toFloat() * targetWidth / params.referenceSize.toFloat()
        // Height is width / 0.75. Example: preview width 1000, targetWidth 30 and referenceSize
        // 100 give a 300 x 400 area.
        val areaSize = Size(areaWidth.toInt(), (areaWidth / 0.75f).toInt())

        // Split the heading into eight 45° sectors, each centred on one direction
        val anchorPosition = positionOrder[((heading + PI / 8) % (2 * PI) / (PI / 4)).toInt()]

        // Anchors are relative to the preview's own top-left corner, not previewRect.left/top, so
        // the returned bounds are in preview-local coordinates.
        val anchor = when (anchorPosition) {
            AnchorPosition.TOP_LEFT -> Point(0, 0)
            AnchorPosition.TOP_MIDDLE -> Point(previewRect.width() / 2 - areaSize.width / 2, 0)
            AnchorPosition.TOP_RIGHT -> Point(previewRect.width() - areaSize.width, 0)
            AnchorPosition.MIDDLE_LEFT -> Point(0, previewRect.height() / 2 - areaSize.height / 2)
            AnchorPosition.MIDDLE_RIGHT -> Point(
                    previewRect.width() - areaSize.width,
                    previewRect.height() / 2 - areaSize.height / 2)
            AnchorPosition.BOTTOM_LEFT -> Point(0, previewRect.height() - areaSize.height)
            AnchorPosition.BOTTOM_MIDDLE -> Point(
                    previewRect.width() / 2 - areaSize.width / 2,
                    previewRect.height() - areaSize.height)
            AnchorPosition.BOTTOM_RIGHT -> Point(
                    previewRect.width() - areaSize.width,
                    previewRect.height() - areaSize.height)
        }

        // Stretch the area to the view's aspect ratio, keeping it centred on the anchored area
        val anchorRectRequiredAspect = viewRect.width().toFloat() / viewRect.height()

        // Stretching only ever enlarges the area and splits the extra evenly on both sides, so the
        // result can reach past the preview edge; nothing clamps it.
        val anchorRect = if (0.75f > anchorRectRequiredAspect) {
            // Narrower view: keep the width, stretch the height
            val letterboxed = Size(areaSize.width, (areaSize.width / anchorRectRequiredAspect).toInt())
            // Example: a 300 x 400 area with view aspect 0.5 becomes 600 high, with top = anchor.y
            // - 100.
            val top = anchor.y - (letterboxed.height / 2.0f - areaSize.height / 2.0f).toInt()
            Rect(anchor.x, top, anchor.x + areaSize.width, top + letterboxed.height)
        } else {
            // Wider or equal view: keep the height, stretch the width
            val letterboxed = Size((areaSize.height * anchorRectRequiredAspect).toInt(), areaSize.height)
            // Example: a 300 x 400 area with view aspect 1.0 becomes 400 wide, with left =
            // anchor.x - 50.
            val left = anchor.x - (letterboxed.width / 2.0f - areaSize.width / 2.0f).toInt()
            Rect(left, anchor.y, left + letterboxed.width, anchor.y + areaSize.height)
        }
        return AnchoredRect(anchorPosition, anchorRect)
    }

    /**
     * The sector index assumes exactly eight entries in this order, each one a heading step of
     * π/4.
     */
    companion object {
        /** Anchor positions by heading sector, starting at a heading of 0. */
        private val positionOrder = arrayOf(
                AnchorPosition.MIDDLE_RIGHT,
                AnchorPosition.BOTTOM_RIGHT,
                AnchorPosition.BOTTOM_MIDDLE,
                AnchorPosition.BOTTOM_LEFT,
                AnchorPosition.MIDDLE_LEFT,
                AnchorPosition.TOP_LEFT,
                AnchorPosition.TOP_MIDDLE,
                AnchorPosition.TOP_RIGHT
        )
    }
}
