/*
 * Contract for objects that save their state as a Parcelable and restore it later.
 */
package unnamed;

import android.os.Parcelable;

public interface Restorable {
    Parcelable saveState();
    void restoreState(Parcelable state);
}
