/*
 * PointMapper that divides x and y by fixed scales; the only constructor sets both to 1, so (3, 4)
 * maps to PointF (3, 4).
 */
package unnamed;

import android.graphics.PointF;

public final class ScaledPointMapper extends PointMapper {
   private final float scaleX;
   private final float scaleY;

   public ScaledPointMapper() {
      this.scaleX = 1.0F;
      this.scaleY = 1.0F;
   }

   @Override
   protected final PointF scalePoint(float x, float y) {
      return new PointF(x / this.scaleX, y / this.scaleY);
   }
}
