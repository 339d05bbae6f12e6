package unnamed;

import android.view.View;

class BoundsSetter extends BoundsHelper {
    private static boolean useNativeLayout = true;

    // setLeftTopRightBottom is a hidden API; stop calling it once it turns out to be missing
    @Override
    public void setBounds(View v, int l, int t, int r, int b) {
        if (useNativeLayout) {
            try {
                v.setLeftTopRightBottom(l, t, r, b);
            } catch (NoSuchMethodError e) {
                useNativeLayout = false;
            }
        }
    }
}
