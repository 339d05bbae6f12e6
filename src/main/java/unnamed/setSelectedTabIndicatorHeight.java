/*
 * Interface adding key-down and key-up handlers, each returning a boolean.
 */
package unnamed;

import android.view.KeyEvent;

public interface setSelectedTabIndicatorHeight extends setTypeCode {
    boolean onKeyDown(KeyEvent event);

    boolean onKeyUp(KeyEvent event);
}
