/*
 * Factory that wraps a ViewGroup in a new ViewWrapper and returns it cast to Wrapper.
 */
package unnamed;

import android.view.ViewGroup;

public final class ViewWrappers {
    public static final Wrapper createWrapper(ViewGroup parent) {
        return (Wrapper) new ViewWrapper(parent);
    }
}
