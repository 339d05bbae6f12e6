/*
 * Implements ViewPropertyBase's view operations by calling View methods directly: transition alpha
 * and visibility, setting all four bounds at once, and mapping a matrix to or from global
 * coordinates.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;

class ViewPropertyAccessor extends ViewPropertyBase {
    @Override
    public void setAlpha(View view, float value) {
        // Uses the transition alpha, which is kept separate from the value View.setAlpha sets.
        view.setTransitionAlpha(value);
    }

    @Override
    public float getAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public void setVisibility(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }

    @Override
    public void setBounds(View view, int left, int top, int right, int bottom) {
        // Sets all four edges in one call instead of four separate setters.
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public void mapToGlobal(View view, Matrix dst) {
        // Changes dst in place rather than returning a new matrix; mapToLocal does the same with
        // src.
        view.transformMatrixToGlobal(dst);
    }

    @Override
    public void mapToLocal(View view, Matrix src) {
        view.transformMatrixToLocal(src);
    }
}
