/*
 * Sign-in API client over GoogleSignInOptions. signOut and revokeAccess each pass a flag telling
 * whether the availability code resolved to 3. resolveAvailability computes that code only while
 * the shared static value is still 1, then reuses it. The code becomes 4 when
 * isGooglePlayServicesAvailable returns 0, and 2 when an error resolution intent exists or the
 * fallback module lookup returns 0; otherwise it becomes 3.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.tasks.Task;

public final class ResolutionDelegate extends getCursorWindows<GoogleSignInOptions> {
    /**
     * Static, so it is shared by every instance; the static block sets it to 1, the value
     * resolveAvailability treats as not yet computed.
     */
    private static int cachedAvailability;

    static {
        new HuaweiApiRequestHandler1(null);
        cachedAvailability = 1;
    }

    private final int resolveAvailability() {
        // The check and the store run under one lock, so repeated calls on one instance compute
        // the value at most once.
        synchronized (this) {
            if (cachedAvailability == 1) {
                Context context = getApplicationContext();
                hasColumn availability = copyToBuffer.getInstance();
                int status = availability.isGooglePlayServicesAvailable(context, 12451000);
                // Example: a nonzero status, no resolution intent and a module lookup other than 0
                // leave 3, which signOut and revokeAccess then pass as true.
                if (status == 0) {
                    cachedAvailability = 4;
                } else if (availability.getErrorResolutionIntent(context, status, null) != null || DynamiteModule.b(context, "com.google.android.gms.auth.api.fallback") == 0) {
                    cachedAvailability = 2;
                } else {
                    cachedAvailability = 3;
                }
            }
            return cachedAvailability;
        }
    }

    public final Task<Void> signOut() {
        return TaskApiCallWrapper.readAll(HmsCheckedState.signOut(asGoogleApiClient(), getApplicationContext(), resolveAvailability() == 3));
    }

    public final Task<Void> revokeAccess() {
        return TaskApiCallWrapper.readAll(HmsCheckedState.revokeAccess(asGoogleApiClient(), getApplicationContext(), resolveAvailability() == 3));
    }

    ResolutionDelegate(Context context, GoogleSignInOptions signInOptions) {
        // The exception mapper is set on the builder before super runs, so the client is built
        // with SingleRefDBInnerIter as its mapper.
        getCursorWindows.read.Builder builder = new getCursorWindows.read.Builder();
        builder.exceptionMapper = new SingleRefDBInnerIter();
        super(context, getHMSPackageName.API, signInOptions, builder.build());
    }
}
