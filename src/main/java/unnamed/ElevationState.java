package unnamed;

import android.view.View;

public final class ElevationState {
  /** The {@link View} this state is associated with. */
  public final View view;

  public boolean dirty = false;

  public int elevation = 0;

  public ElevationState(ElevatedView view) {
    // Throws ClassCastException unless the ElevatedView is also a View.
    this.view = (View) view;
  }
}
