/*
 * Single-method contract that produces a Drawable from a DeleteTokenReq.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableLoader {
    Drawable loadDrawable(DeleteTokenReq deleteTokenReq);
}
