/*
 * Wraps a cached draw node that, on each cache rebuild, draws the content and then a border of
 * strokeWidth in buttonTint around the outline that cornerRadiusSource gives for the current size.
 * If the width in pixels is negative or the smaller side is zero, it draws only the content.
 * Otherwise one pixel inset is computed, and the outline kind picks the branch: a path outline is
 * drawn through an offscreen mask, a rounded rect either directly or as a filled path, and a
 * rectangle by a shared helper. The lazily created pivot cache holds the reusable path, mask
 * image, mask canvas and surface across rebuilds. Every branch also stores its DrawResult in
 * layoutDirection.drawResult.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.min

/**
 * Draws a stroke of [strokeWidth] with [buttonTint] along the outline that [cornerRadiusSource] creates.
 */
public class OutlineStrokeNode(
    public var strokeWidth: Dimension,
    public var buttonTint: StrokeBrush,
    public var cornerRadiusSource: OutlineShape
) : DelegatingNodeBase() {

    /**
     * Created on first use by either the path or the non-uniform rounded branch, then reused, so
     * both branches share one scratch path.
     */
    private var pivot: StrokeCache? = null

    public val shapePath: DrawCacheNode =
        delegate(DrawCaching.cacheDrawNode { layoutDirection ->
            if (layoutDirection.toPx(strokeWidth) >= 0f &&
                Sizes.minDimension(layoutDirection.cacheParams.size) > 0f
            ) {
                // The stroke in pixels is rounded up and capped at half the smaller side, also
                // rounded up. For example, a 3.4 px stroke on 100x40 gives min(4, 20) = 4, and a 4
                // px stroke on 5x5 gives min(4, 3) = 3.
                val insetPx = min(
                    if (strokeWidth == Dimension.hairline) {
                        // A hairline width always counts as one pixel.
                        1f
                    } else {
                        ceil(layoutDirection.toPx(strokeWidth).toDouble()).toFloat()
                    },
                    ceil((Sizes.minDimension(layoutDirection.cacheParams.size) / 2f).toDouble()).toFloat()
                )
                // Half the inset offsets the stroked rect, so a stroke centred on its edge stays
                // inside the bounds. With insetPx 4 on 100x40, the rect is at (2,2) with size
                // 96x36.
                val sidePadding = insetPx / 2f
                val leftTopOffset = OffsetFactory.make(sidePadding, sidePadding)
                val rightBottomOffset =
                    SizeFactory.make(
                        Sizes.width(layoutDirection.cacheParams.size) - insetPx,
                        Sizes.height(layoutDirection.cacheParams.size) - insetPx
                    )
                // This is true when two insets overflow the smaller side, as in the 5x5 case: 6 >
                // 5. The branches then fill the shape instead of stroking it.
                val isFullRound = 2f * insetPx > Sizes.minDimension(layoutDirection.cacheParams.size)
                val cornerSize =
                    cornerRadiusSource.createOutline(
                        layoutDirection.cacheParams.size,
                        layoutDirection.cacheParams.layoutDirection,
                        layoutDirection
                    )
                // The border is chosen by the outline kind: path, rounded rect or plain rect.
                when (cornerSize) {
                    is Outline.PathShaped -> drawPathBorder(
                        layoutDirection, buttonTint, cornerSize,
                        isFullRound, insetPx
                    )
                    is Outline.Rounded -> drawRoundedBorder(
                        layoutDirection, buttonTint, cornerSize, leftTopOffset, rightBottomOffset,
                        isFullRound, insetPx
                    )
                    is Outline.Rectangular -> BorderDrawing.drawRectStroke(
                        layoutDirection, buttonTint, leftTopOffset, rightBottomOffset, isFullRound, insetPx
                    )
                }
            } else {
                // Reached for a negative stroke width or when either side is zero.
                BorderDrawing.drawContentOnly(layoutDirection)
            }
        })

    /**
     * Unless the outline is full round, this draws a stroke twice the inset wide along the path
     * into a mask sized to the path bounds. It then clears the area outside the shape, so only the
     * half of the stroke inside the outline stays. The mask is drawn back at the bounds' top-left
     * corner.
     */
    private fun drawPathBorder(
        layoutDirection: CacheScope,
        texture: StrokeBrush,
        corner: Outline.PathShaped,
        isFullRound: Boolean,
        insetPx: Float
    ): DrawResult {
        // A full-round border has no hollow middle, so the whole path is filled.
        if (isFullRound) {
            return DrawResult {
                drawContent()
                drawPath(corner.path, texture)
            }.also { layoutDirection.drawResult = it }
        }

        val clipTextureType: MaskFormat
        val clipTexture: TintFilter?
        if (texture is SolidBrush) {
            // A solid brush only needs an alpha mask that is tinted when drawn.
            clipTextureType = MaskFormat.alpha
            clipTexture = TintFilter.tint(texture.color)
        } else {
            clipTextureType = MaskFormat.color
            clipTexture = null
        }
        // The mask covers only these bounds, and all drawing into it is shifted by their top-left
        // corner.
        val dst = corner.path.bounds

        val scratch: StrokeCache =
            pivot
                ?: (StrokeCache()
                    .also { pivot = it })
        val paths: StrokePath = scratch.resource ?: (PathFactory.create().also {
            scratch.resource = it
        })
        // The cached path may hold an earlier rebuild's shape, so it is cleared before reuse.
        paths.reset()
        paths.addRect(dst)
        val fillPaint = corner.path
        // The scratch path now becomes the bounds rect minus the outline, which is the part
        // outside the shape that gets cleared later.
        paths.op(paths, fillPaint, PathOperation.difference)
        // This holds the mask for the returned draw lambda.
        val blurRadius = Ref.ObjectRef<MaskImage>()

        // The mask size is the path bounds rounded up, so bounds of 10.2 by 5.0 need an 11 by 5
        // mask.
        val scratchSize = PackedIntSizes.create(
            ceil(dst.width.toDouble()).toFloat().toInt(),
            ceil(dst.height.toDouble()).toFloat().toInt()
        )
        var mask = scratch.size
        var maskBlurType = scratch.mode
        val blurType = mask?.config
        val type = MaskFormat.color
        // The cached mask can be reused when it holds full color or already has the needed format.
        val useCache = blurType == type || clipTextureType == mask?.config
        // A new mask is allocated when none exists, when the path bounds outgrow the cached mask,
        // or when its format cannot be reused.
        if (mask == null || maskBlurType == null ||
            PackedIntSize.width(scratchSize) > mask.width ||
            PackedIntSize.height(scratchSize) > mask.height || !useCache
        ) {
            // The new mask uses the brush's format, and its canvas and the image replace the
            // cached pair together.
            mask = MaskImageFactory.create(
                PackedIntSize.width(scratchSize),
                PackedIntSize.height(scratchSize),
                clipTextureType
            )
            scratch.size = mask
            maskBlurType = CanvasFactory.forImage(mask)
            scratch.mode = maskBlurType
        }

        var scratchSurface: CanvasSurface? = scratch.listener
        if (scratchSurface == null) {
            scratchSurface = CanvasSurface()
            scratch.listener = scratchSurface
        }

        val canvasSize = PackedIntSizes.toSize(scratchSize)
        val matrixSnapshot = layoutDirection.cacheParams.layoutDirection

        // The surface's current params are saved here. They are restored after the mask is drawn,
        // so the shared surface gets back its earlier density, direction, canvas and size.
        val previousParams = scratchSurface.drawParams
        val matrixSnapshotRevokeScratch = previousParams.density
        val drawTokenSnapshot = previousParams.layoutDirection
        val canvasSizeSnapshot = previousParams.canvas
        val scratchExtensionsSnapshot = previousParams.size

        val newParams = scratchSurface.drawParams
        newParams.density = layoutDirection
        newParams.layoutDirection = matrixSnapshot
        newParams.canvas = maskBlurType
        newParams.size = canvasSize

        maskBlurType.save()

        // Execute the draw commands on the scratch image to obtain
        // the mask used in the final composite.
        scratchSurface.drawRect(
            color = ColorValue.fillColor,
            size = canvasSize,
            blendMode = BlendModes.clear
        )
        // This translation maps the bounds' top-left corner to the mask origin.
        val offsetX = -dst.left
        val offsetY = -dst.top
        scratchSurface.drawContext.transform.translate(offsetX, offsetY)
        try {
            // The stroke is centred on the outline, so half of its width, one inset, lies inside
            // the shape.
            scratchSurface.drawPath(
                corner.path, texture,
                style = StrokeStyle(width = insetPx * 2f)
            )
            // This scale grows the surface by one pixel on each axis, about its centre. A width of
            // 100 gives 101/100 = 1.01.
            val scaleX =
                (Sizes.width(scratchSurface.size) + 1f) /
                        Sizes.width(scratchSurface.size)
            val scaleY =
                (Sizes.height(scratchSurface.size) + 1f) /
                        Sizes.height(scratchSurface.size)
            val scaleCenter = scratchSurface.center
            val scratchCanvas = scratchSurface.drawContext
            val preScaleDrawCount = scratchCanvas.size
            scratchCanvas.canvas.save()
            try {
                scratchCanvas.transform
                    .scale(scaleX, scaleY, scaleCenter)
                // Clearing with the outside region removes the outer half of the stroke.
                scratchSurface.drawPath(
                    paths, texture,
                    blendMode = BlendModes.clear
                )
            } finally {
                scratchCanvas.canvas.restore()
                // The saved draw size is put back, since the scale step can change it.
                scratchCanvas.size = preScaleDrawCount
            }
        } finally {
            // The translation is undone even if drawing throws.
            scratchSurface.drawContext.transform.translate(-offsetX, -offsetY)
        }

        maskBlurType.restore()

        val restoredParams = scratchSurface.drawParams
        restoredParams.density = matrixSnapshotRevokeScratch
        restoredParams.layoutDirection = drawTokenSnapshot
        restoredParams.canvas = canvasSizeSnapshot
        restoredParams.size = scratchExtensionsSnapshot

        // The mask is final here and is handed to the lambda through the ref.
        mask.prepareToDraw()
        blurRadius.element = mask

        return DrawResult {
            drawContent()
            val translateX = dst.left
            val translateY = dst.top
            drawContext.transform.translate(translateX, translateY)
            try {
                // Only the scratchSize part is drawn, because a reused mask may be larger. For a
                // solid brush, the alpha mask is tinted by clipTexture.
                drawImage(
                    blurRadius.element,
                    srcSize = scratchSize,
                    colorFilter = clipTexture
                )
            } finally {
                drawContext.transform.translate(-translateX, -translateY)
            }
        }.also { layoutDirection.drawResult = it }
    }

    /**
     * A rounded rect with the same radius at every corner is drawn directly, in one of three ways.
     * Other rounded rects are turned into a stroke path in the shared scratch path, which is then
     * filled.
     */
    private fun drawRoundedBorder(
        layoutDirection: CacheScope,
        texture: StrokeBrush,
        corner: Outline.Rounded,
        leftTopOffset: Long,
        rightBottomOffset: Long,
        isFullRound: Boolean,
        insetPx: Float
    ): DrawResult {
        if (RoundRects.isUniform(corner.roundRect)) {
            val cornerRadius = corner.roundRect.topLeftCornerRadius
            val halfStroke = insetPx / 2f
            val stroke = StrokeStyle(width = insetPx)
            return DrawResult {
                drawContent()
                if (isFullRound) {
                    // A full-round border fills the whole rounded rect.
                    drawRoundRect(texture, cornerRadius = cornerRadius)
                    return@DrawResult
                }
                // The shrunk radius would be less than zero here. The rounded rect is filled
                // instead with the inner rectangle clipped out.
                if (CornerRadii.x(cornerRadius) < halfStroke) {
                    // Corners smaller than half the stroke: fill the rounded rect with the inner area clipped out.
                    val right = Sizes.width(size) - insetPx
                    val bottom = Sizes.height(size) - insetPx
                    val clipOp = ClipOps.difference
                    val context = drawContext
                    val previousSize = context.size
                    context.canvas.save()
                    try {
                        // The clip keeps only the band outside the inner rect. For insetPx 4 on
                        // 100x40, the cut-out rect runs from (4,4) to (96,36).
                        context.transform.clipRect(insetPx, insetPx, right, bottom, clipOp)
                        drawRoundRect(texture, cornerRadius = cornerRadius)
                    } finally {
                        context.canvas.restore()
                        context.size = previousSize
                    }
                    return@DrawResult
                }
                // The radius is shrunk by half the stroke, so the outer edge of the stroke follows
                // the outline's corners.
                drawRoundRect(
                    texture,
                    topLeft = leftTopOffset,
                    size = rightBottomOffset,
                    cornerRadius = BorderDrawing.shrinkRadius(cornerRadius, halfStroke),
                    style = stroke
                )
            }.also { layoutDirection.drawResult = it }
        }

        val scratch: StrokeCache =
            pivot
                ?: (StrokeCache()
                    .also { pivot = it })
        val paths: StrokePath = scratch.resource ?: (PathFactory.create().also {
            scratch.resource = it
        })
        // The border path is built in the cached path object, so each rebuild overwrites the path
        // the previous result used.
        val surface =
            BorderDrawing.roundedStrokePath(
                paths,
                corner.roundRect,
                insetPx,
                isFullRound
            )
        return DrawResult {
            drawContent()
            drawPath(surface, texture)
        }.also { layoutDirection.drawResult = it }
    }
}
