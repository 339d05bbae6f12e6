/*
 * RenderScript error handler whose run copies the inherited error message and number into locals
 * and has no other effect.
 */
package unnamed;

import android.renderscript.RenderScript;

public final class ErrorHandlerTask extends RenderScript.RSErrorHandler {

    public final void run() {
        String mErrorMessage = this.mErrorMessage;
        int mErrorNum = this.mErrorNum;
    }

}
