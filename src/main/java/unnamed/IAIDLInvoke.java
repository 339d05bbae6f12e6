/*
 * Version source that forwards d to DynamiteModule.b and a to DynamiteModule.c with the same
 * arguments, so the checked exception declared on a comes straight from DynamiteModule.c.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Reads module versions through DynamiteModule.
 *
 */
public final class IAIDLInvoke implements DynamiteModule.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer_2
{
    @Override
    public final int d(final Context context, final String s) {
        return DynamiteModule.b(context, s);
    }
    
    @Override
    public final int a(final Context context, final String s, final boolean b) throws DynamiteModule.INotificationSideChannel {
        return DynamiteModule.c(context, s, b);
    }
}
