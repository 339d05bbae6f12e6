/*
 * Implements the setTargetFragment operations by keeping shape state in a
 * setSharedElementReturnTransition drawable, which is set as the delegate's background, and by
 * putting elevation directly on the delegate's view. initialize must run first, because most other
 * methods read the background back through the cast in backgroundOf. Padding-related changes go
 * through updateRadius, which stores the value in the background and then recomputes the
 * delegate's content padding.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

class setUserVisibleHint implements setTargetFragment {
  setUserVisibleHint() {
  }

  @Override
  public void initialize(setSharedElementEnterTransition delegate, Context context, ColorStateList color, float cornerRadius, float elevation, float radius) {
    setSharedElementReturnTransition background = new setSharedElementReturnTransition(color, cornerRadius);
    delegate.setBackground(background);
    View view = delegate.getView();
    // Clips the view's drawing to its outline, which by default comes from the background
    // drawable.
    view.setClipToOutline(true);
    view.setElevation(elevation);
    updateRadius(delegate, radius);
  }

  @Override
  public void setRadius(setSharedElementEnterTransition delegate, float radius) {
    backgroundOf(delegate).setRadius(radius);
  }

  @Override
  public void updateRadius(setSharedElementEnterTransition delegate, float radius) {
    setSharedElementReturnTransition background = backgroundOf(delegate);
    background.setPadding(radius, delegate.isPaddingEnabled(), delegate.isOverlapPrevented());
    setPaddingForRadius(delegate);
  }

  @Override
  public float getRadius(setSharedElementEnterTransition delegate) {
    // Returns the background's padding value as stored by updateRadius; the corner radius itself
    // is read by getBackgroundRadius.
    return backgroundOf(delegate).getPadding();
  }

  @Override
  public float getMaxElevation(setSharedElementEnterTransition delegate) {
    // Twice the background's corner radius, e.g. a radius of 6 gives 12; getMinSize uses the same
    // formula.
    return getBackgroundRadius(delegate) * 2.0F;
  }

  @Override
  public float getMinSize(setSharedElementEnterTransition delegate) {
    return getBackgroundRadius(delegate) * 2.0F;
  }

  @Override
  public float getBackgroundRadius(setSharedElementEnterTransition delegate) {
    return backgroundOf(delegate).getRadius();
  }

  @Override
  public void setElevation2(setSharedElementEnterTransition delegate, float elevation) {
    delegate.getView().setElevation(elevation);
  }

  @Override
  public float getElevation2(setSharedElementEnterTransition delegate) {
    return delegate.getView().getElevation();
  }

  @Override
  public void setPaddingForRadius(setSharedElementEnterTransition delegate) {
    // With padding disabled, the content padding is zeroed and the background is never read.
    if (!delegate.isPaddingEnabled()) {
      delegate.setContentPadding(0, 0, 0, 0);
    } else {
      float radius = getRadius(delegate);
      float backgroundRadius = getBackgroundRadius(delegate);
      // Fractional paddings are rounded up, e.g. 3.2 becomes 4, so content is never inset less
      // than the computed amount.
      int horizontalPadding = (int) Math.ceil(setSharedElementNames.calculateHorizontalPadding(radius, backgroundRadius, delegate.isOverlapPrevented()));
      int verticalPadding = (int) Math.ceil(setSharedElementNames.calculateVerticalPadding(radius, backgroundRadius, delegate.isOverlapPrevented()));
      delegate.setContentPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }
  }

  @Override
  public void onPreferredSizeChanged(setSharedElementEnterTransition delegate) {
    // Reapplies the currently stored value so that padding is recomputed against the delegate's
    // changed flags.
    updateRadius(delegate, getRadius(delegate));
  }

  @Override
  public void onCompatPaddingChanged(setSharedElementEnterTransition delegate) {
    updateRadius(delegate, getRadius(delegate));
  }

  @Override
  public void setBackgroundColor(setSharedElementEnterTransition delegate, ColorStateList color) {
    backgroundOf(delegate).setColor(color);
  }

  @Override
  public ColorStateList getBackgroundColor(setSharedElementEnterTransition delegate) {
    return backgroundOf(delegate).getColor();
  }

  @Override
  public void reset() {
  }

  private setSharedElementReturnTransition backgroundOf(setSharedElementEnterTransition delegate) {
    return (setSharedElementReturnTransition) delegate.getBackground();
  }
}
