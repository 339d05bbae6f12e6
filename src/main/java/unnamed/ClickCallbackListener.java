/*
 * Adapts a Kotlin no-argument function to an Android click listener. Each click passes the stored
 * callback to ViewExtensionsKt.b and ignores the clicked view.
 */
package unnamed;

import android.view.View;

import com.pelmelin.core.utils.ViewExtensionsKt;

import kotlin.jvm.functions.Function0;

public final class ClickCallbackListener implements View.OnClickListener {

    private Function0 callback;

    public ClickCallbackListener(Function0 function0) {
        this.callback = function0;
    }

    @Override
    public final void onClick(View it) {
        ViewExtensionsKt.b(callback);
    }
}
