/*
 * Version choice that queries a first, passing true, and only calls d when that query gives 0.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Picks the remote version first, else the local one.
 *
 */
public final class RemoteFirstPolicy implements DynamiteModule.RemoteActionCompatParcelizer
{
    @Override
    public final DynamiteModule.RemoteActionCompatParcelizer.write d(final Context context, final String s, final DynamiteModule.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer_2 remoteActionCompatParcelizer_2) throws DynamiteModule.INotificationSideChannel {
        final DynamiteModule.RemoteActionCompatParcelizer.write write = new DynamiteModule.RemoteActionCompatParcelizer.write();
        write.c = remoteActionCompatParcelizer_2.a(context, s, true);
        // A non-zero write.c sets write.a to 1 and leaves write.b unassigned; otherwise a non-zero
        // write.b sets write.a to -1. If both are 0, write.a is not assigned here.
        if (write.c != 0) {
            write.a = 1;
        }
        else {
            write.b = remoteActionCompatParcelizer_2.d(context, s);
            if (write.b != 0) {
                write.a = -1;
            }
        }
        return write;
    }
}
