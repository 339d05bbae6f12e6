package unnamed;

import android.view.View;

class ViewTransformApi extends ViewTransformBase {
    // Cleared once the transition alpha methods turn out to be missing, so plain alpha is used from then on.
    private static boolean transitionSupported = true;

    @Override
    public void setAlpha(View view, float alpha) {
        if (transitionSupported) {
            try {
                view.setTransitionAlpha(alpha);
                return;
            } catch (NoSuchMethodError e) {
                transitionSupported = false;
            }
        }
        view.setAlpha(alpha);
    }

    @Override
    public float getAlpha(View view) {
        if (transitionSupported) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                transitionSupported = false;
            }
        }
        return view.getAlpha();
    }

    @Override
    public void onStarted(View view) {

    }

    @Override
    public void onEnded(View view) {

    }
}
