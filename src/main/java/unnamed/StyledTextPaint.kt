package unnamed

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint

class StyledTextPaint(density: Float) : TextPaint(Paint.ANTI_ALIAS_FLAG) {

    init {
        this.density = density
    }

    private var shaderColor: PaintSize? = null
    private var lastBrush: Brush? = null
    private var cachedPaint: PaintWrapper? = null
    private var lastPathEffect: DrawStyle? = null
    private var shaderState: DerivedValue<out Shader?>? = null
    /**
     * Starting at none means applying none first is a no-op.
     */
    private var colorFilterHolder: TextDecoration = TextDecoration.Defaults.none()
    private var paintColor: Int = BlendModeKind.Defaults.defaultMode()
    private var shadowHolder: Shadow = Shadow.Defaults.none()

    /**
     * Returns the cached paint wrapper, creating it on first use.
     */
    private fun ensurePaint(): PaintWrapper =
        cachedPaint ?: PaintWrappers.wrap(this).also { cachedPaint = it }

    /**
     * Sets a new [TextDecoration] on the paint if it differs from the current one, updating underline and strike-through.
     */
    fun applyColorFilter(decoration: TextDecoration?) {
        // A null decoration leaves the underline and strike-through flags unchanged.
        if (decoration != null && colorFilterHolder != decoration) {
            colorFilterHolder = decoration
            this.setUnderlineText(colorFilterHolder.contains(TextDecoration.Defaults.underline()))
            this.setStrikeThruText(colorFilterHolder.contains(TextDecoration.Defaults.lineThrough()))
        }
    }

    /**
     * Sets the shadow on the paint via [setShadowLayer] if the shadow is different from the current one.
     */
    fun applyShadow(shadow: Shadow?) {
        if (shadow != null && shadowHolder != shadow) {
            shadowHolder = shadow
            // Switching back to none clears the layer instead of setting a zero shadow.
            if (shadowHolder == Shadow.Defaults.none()) {
                clearShadowLayer()
            } else {
                this.setShadowLayer(
                    BlurCorrection.correct(shadowHolder.blurRadius()),
                    PackedOffset.x(shadowHolder.offset()),
                    PackedOffset.y(shadowHolder.offset()),
                    ColorConversion.toArgb(shadowHolder.color())
                )
            }
        }
    }

    /**
     * Sets the color onto the paint and drops any shader; the value 16L is skipped.
     */
    fun applyColorLong(color: Long) {
        if (color != 16L) {
            this.setColor(ColorConversion.toArgb(color))
            // Dropping the cached brush and size forces a later ShaderBrush to rebuild its shader.
            reset()
        }
    }

    /**
     * Applies [brush]: a [SolidBrush] sets its color with [alpha]; a [ShaderBrush] rebuilds its shader when
     * the brush or [size] changed (the size 9205357640488583168L keeps the old shader), then applies [alpha].
     */
    fun applyBrush(brush: Brush?, size: Long, alpha: Float) {
        // A null brush clears any shader but keeps the current color.
        if (brush == null) {
            reset()
            return
        }

        when (brush) {
            is SolidBrush -> applyColorLong(AlphaColors.applyAlpha(brush.color(), alpha))
            is ShaderBrush -> {
                val current = shaderColor
                // Rebuilds when the brush or size changed or no size is cached yet, but never for
                // the excluded size.
                if ((this.lastBrush != brush || current == null || !PaintSize.equal(current.packed(), size)) &&
                    size != 9205357640488583168L
                ) {
                    lastBrush = brush
                    shaderColor = PaintSize.of(size)
                    shaderState = DerivedValues.derive {
                        (brush as ShaderBrush).createShader(size)
                    }
                }
                // Runs on every call; if the excluded size arrives before any shader was built,
                // shaderState is null and the shader is cleared.
                ensurePaint().setShader(shaderState?.value())
                AlphaApplier.apply(this, alpha)
            }
        }
    }

    /**
     * Applies the draw style: [FillStyle] sets the fill style, a [StrokeStyle] sets its values onto the paint.
     */
    fun applyPathEffect(pathEffect: DrawStyle?) {
        // Only applied when it differs from the last applied draw style
        if (pathEffect != null && lastPathEffect != pathEffect) {
            lastPathEffect = pathEffect
            // FillStyle changes only the style; stroke values set earlier stay on the paint.
            if (pathEffect == FillStyle) {
                this.style = Paint.Style.FILL
            } else if (pathEffect is StrokeStyle) {
                with(ensurePaint()) {
                    this.setStyle(PaintStyle.Defaults.stroke())
                    this.setStrokeWidth(pathEffect.width)
                    this.setStrokeMiterLimit(pathEffect.miter)
                    this.setStrokeJoin(pathEffect.join)
                    this.setStrokeCap(pathEffect.cap)
                    this.setPathEffect(pathEffect.pathEffect)
                }
            }
        }
    }

    fun currentPaintColor(): Int = paintColor

    /**
     * Applies [mode] as the blend mode when it differs from the current one.
     */
    fun applyBlendMode(mode: Int) {
        // paintColor stores the last applied blend mode, so a repeated mode skips the paint call.
        if (!BlendModeChecks.equal(mode, paintColor)) {
            ensurePaint().setBlendMode(mode)
            paintColor = mode
        }
    }

    /**
     * Clearing all three fields keeps the shader cache consistent with the paint.
     */
    private fun reset() {
        shaderState = null
        lastBrush = null
        shaderColor = null
        this.setShader(null)
    }
}
