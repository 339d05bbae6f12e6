/*
 * Interface for an object that exposes a drawable and can return a tinted version of a given
 * drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface TintableDrawable {
    Drawable tintDrawable(Drawable drawable);

    Drawable getDrawable();
}
