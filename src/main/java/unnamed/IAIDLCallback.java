/*
 * Version choice that makes one query. It stores the source's d result in write.b and sets write.a
 * to -1 when that result is non-zero and to 0 when it is zero. write.c is not assigned here.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Picks the local version when one exists.
 *
 */
public final class IAIDLCallback implements DynamiteModule.RemoteActionCompatParcelizer
{
    @Override
    public final DynamiteModule.RemoteActionCompatParcelizer.write d(final Context context, final String s, final DynamiteModule.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer_2 remoteActionCompatParcelizer_2) {
        final DynamiteModule.RemoteActionCompatParcelizer.write write = new DynamiteModule.RemoteActionCompatParcelizer.write();
        write.b = remoteActionCompatParcelizer_2.d(context, s);
        write.a = ((write.b != 0) ? -1 : 0);
        return write;
    }
}
