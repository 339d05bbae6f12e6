/*
 * Interface that extends Android's SpinnerAdapter and declares nothing more.
 */
package unnamed;

import android.widget.SpinnerAdapter;

public interface getDrawerToggleDelegate extends SpinnerAdapter {
}
