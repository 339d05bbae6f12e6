/*
 * Background loader that starts sign-in on each permitted target and then waits for the started
 * ones to report back. Each report arrives through onComplete, which releases one semaphore
 * permit, and the load waits for as many permits as sign-ins began. Cancelling clears leftover
 * permits and reloads.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public final class SignInLoader extends ExtensionLite implements ConnectionListener {
    private final Set checks;
    private final Semaphore semaphore = new Semaphore(0);

    public SignInLoader(Context context, Set permittedCheckers) {
        super(context);
        this.checks = permittedCheckers;
    }

    @Override
    public final Object loadInBackground() {
        Set<SignInTarget> set = this.checks;
        int size = 0;
        // Counts only targets whose trySignIn returns true; with three targets of which two start,
        // the load waits for two permits.
        for (SignInTarget next : set) {
            if (next.trySignIn(this)) {
                ++size;
            }
        }
        // Wait up to five seconds for every started sign-in to release a permit
        try {
            // The boolean result is not read, so both a five-second timeout and receiving every
            // permit end the load with null.
            this.semaphore.tryAcquire(size, 5, TimeUnit.SECONDS);
            return null;
        } catch (InterruptedException e) {
            Log.i("GACSignInLoader", "Unexpected InterruptedException", e);
            // The interrupt status is set again so callers further up can still see it.
            Thread.currentThread().interrupt();
            return null;
        }
    }

    @Override
    public final void onComplete() {
        this.semaphore.release();
    }

    @Override
    public final void onCancelLoad() {
        // Draining keeps permits released for the cancelled load from counting toward the next
        // one.
        this.semaphore.drainPermits();
        reload();
    }
}
