package unnamed;

import android.os.Build;
import android.view.View;

class clearMemoizedSerializedSize extends newRepeatedGeneratedExtension {

    private static boolean visibilityApiWorks = true;

    /**
     * On API 28 the superclass implementation is used. Otherwise the hidden
     * setTransitionVisibility method is called until it turns out to be missing.
     */
    @Override
    public void setVisibility(View view, int visibility) {
        if (Build.VERSION.SDK_INT == 28) {
            super.setVisibility(view, visibility);
            return;
        }
        if (visibilityApiWorks) {
            try {
                view.setTransitionVisibility(visibility);
            } catch (NoSuchMethodError e) {
                visibilityApiWorks = false;
            }
        }
    }
}
