/*
 * Supplies a rectangle and a drawable through one object, for callers that need both.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public interface BoundsProvider {
  Rect getBounds();
  Drawable getDrawable();
}
