/*
 * MediaPlayer completion listener that, when playback finishes, calls PlaybackController.dispatch
 * with the stored controller, two fixed integers and four values read from
 * ExtendedPKIXBuilderParameters.c().
 */
package unnamed;

import android.media.MediaPlayer;

import org.bouncycastle.x509.ExtendedPKIXBuilderParameters;

public final class AnimatablePhone implements MediaPlayer.OnCompletionListener {
    private static int completionCounter;
    private static int lastCompletionCounter = 1;
    private PlaybackController callback;

    public AnimatablePhone(PlaybackController playbackController) {
        this.callback = playbackController;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int i = 2 % 2;
        int i2 = lastCompletionCounter + 101;
        completionCounter = i2 % 128;
        int i3 = i2 % 2;
        // The controller reaches dispatch wrapped in a one-element Object array.
        Object[] args = {this.callback};
        // Four values are read in order here, and dispatch receives them in the order third,
        // fourth, second, first, with the argument array placed between them.
        int first = ExtendedPKIXBuilderParameters.c();
        int second = ExtendedPKIXBuilderParameters.c();
        int third = ExtendedPKIXBuilderParameters.c();
        int fourth = ExtendedPKIXBuilderParameters.c();
        if (i3 != 0) {
            PlaybackController.dispatch(1941083714, third, -1941083703, args, fourth, second, first);
            int i4 = 49 / 0;
        } else {
            PlaybackController.dispatch(1941083714, third, -1941083703, args, fourth, second, first);
        }
    }
}
