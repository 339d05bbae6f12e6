/*
 * Declares a single conversion from an IBinder to an object of unspecified type.
 */
package unnamed;

import android.os.IBinder;

public interface BinderConverter {

    public abstract Object convert(IBinder iBinder);
}
