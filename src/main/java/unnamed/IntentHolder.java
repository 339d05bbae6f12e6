/*
 * Pairs an Android Intent with an enabled flag and exposes both through read-only accessors.
 */
package unnamed;

import android.content.Intent;

public final class IntentHolder implements EnabledState {
    private boolean enabled;
    private Intent intent;

    public final Intent getIntent() {
        return this.intent;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }
}
