/*
 * Version choice that makes one query, a with false, and stores the result in write.c. It sets
 * write.a to 1 when that result is non-zero and to 0 otherwise; write.b is not assigned here.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Picks the remote version when one exists.
 *
 */
public final class RemoteOnlyPolicy implements DynamiteModule.RemoteActionCompatParcelizer
{
    @Override
    public final DynamiteModule.RemoteActionCompatParcelizer.write d(final Context context, final String s, final DynamiteModule.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer_2 remoteActionCompatParcelizer_2) throws DynamiteModule.INotificationSideChannel {
        final DynamiteModule.RemoteActionCompatParcelizer.write write = new DynamiteModule.RemoteActionCompatParcelizer.write();
        write.c = remoteActionCompatParcelizer_2.a(context, s, false);
        write.a = ((write.c != 0) ? 1 : 0);
        return write;
    }
}
