/*
 * MediaPlayer error listener that ignores the error codes and returns whatever
 * PlaybackController.handleError reports for the stored controller.
 */
package unnamed;

import android.media.MediaPlayer;

public final class AnimatableSimpleObject implements MediaPlayer.OnErrorListener {
    private static int errorCounter = 1;
    private static int lastErrorCounter;
    private PlaybackController callback;

    public AnimatableSimpleObject(PlaybackController playbackController) {
        this.callback = playbackController;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        int i3 = 2 % 2;
        int i4 = lastErrorCounter + 115;
        errorCounter = i4 % 128;
        int i5 = i4 % 2;
        // Returning true tells MediaPlayer the error was handled; returning false lets MediaPlayer
        // go on to call its completion listener.
        boolean handled = PlaybackController.handleError(this.callback);
        int i6 = errorCounter + 59;
        lastErrorCounter = i6 % 128;
        int i7 = i6 % 2;
        return handled;
    }
}
