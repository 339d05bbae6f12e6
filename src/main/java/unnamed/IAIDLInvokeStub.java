/*
 * Version choice that queries both d and a, passing true to a, stores the results in write.b and
 * write.c, and then sets write.a from the two.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Picks the higher version, the local one on a tie.
 *
 */
public final class IAIDLInvokeStub implements DynamiteModule.RemoteActionCompatParcelizer
{
    @Override
    public final DynamiteModule.RemoteActionCompatParcelizer.write d(final Context context, final String s, final DynamiteModule.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer_2 remoteActionCompatParcelizer_2) throws DynamiteModule.INotificationSideChannel {
        final DynamiteModule.RemoteActionCompatParcelizer.write write = new DynamiteModule.RemoteActionCompatParcelizer.write();
        write.b = remoteActionCompatParcelizer_2.d(context, s);
        final int b = remoteActionCompatParcelizer_2.a(context, s, true);
        write.c = b;
        // For example, write.b 0 and write.c 0 give 0; 3 and 3, or 4 and 0, give -1; 2 and 5 give
        // 1. A tie therefore yields -1.
        int a = 1;
        if (write.b == 0 && b == 0) {
            a = 0;
        }
        else if (write.b >= b) {
            a = -1;
        }
        write.a = a;
        return write;
    }
}
