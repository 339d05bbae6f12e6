/*
 * Chains the end icon's two animations. When the fade-out ends, it refreshes the end icon with
 * false and then starts the fade-in, so the icon fades out, is refreshed, and fades back in.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class DropdownFadeOutListener extends AnimatorListenerAdapter {
    private DropdownMenuEndIconDelegate delegate;

    DropdownFadeOutListener(DropdownMenuEndIconDelegate dropdownDelegate) {
        this.delegate = dropdownDelegate;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        delegate.endLayout.refreshEndIcon(false);
        delegate.fadeInAnimator.start();
    }
}
