/*
 * Fixed RenderParams singleton: PackedLong's initial duration, left-to-right direction and a 1 by
 * 1 scale.
 */
package unnamed

internal object DefaultRenderParams : RenderParams {

    override val durationMillis: Long = PackedLong.initial()

    override val direction: Direction = Direction.Ltr

    override val scale: ScaleFactors = Scales.of(1f, 1f)
}
