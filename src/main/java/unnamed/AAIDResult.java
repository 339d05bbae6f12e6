/*
 * Interface adding a Bitmap accessor to the DeleteTokenReq contract.
 */
package unnamed;

import android.graphics.Bitmap;

public interface AAIDResult extends DeleteTokenReq {
    Bitmap getBitmap();
}
