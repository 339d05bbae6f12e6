/*
 * Answers two version lookups with constants: d returns the localVersion set at construction for
 * any context and name, and a returns 0 for any arguments.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class VersionProvider implements DynamiteModule.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer_2 {
    private final int localVersion;

    @Override
    public final int d(Context context, String name) {
        return this.localVersion;
    }

    @Override
    public final int a(Context context, String name, boolean flag) {
        return 0;
    }

    public VersionProvider(int localVersion, int extra) {
        this.localVersion = localVersion;
    }
}
