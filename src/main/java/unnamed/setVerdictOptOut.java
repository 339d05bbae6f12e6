/*
 * Declares a player-like contract. It covers binding a surface with a layout, setting an overlay,
 * callbacks and playback state, and setting a buffer duration. It also covers skipping and seeking
 * by position, checking whether a position is buffered, and pausing, stopping and invalidating;
 * skipTo returns a long.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public interface setVerdictOptOut {

    void bindSurface(setButtonTintMode tintMode, setAnimateShowBeforeLayout layout);

    void setOverlay(setCloseIcon icon);

    void setCallbacks(Function2<? super setButtonTintMode, ? super setAnimateShowBeforeLayout, Unit> callback, Function0<Unit> owner);

    void setPlaybackState(setBackgroundTintMode tintMode, boolean ownername);

    void setBufferDuration(long duration);

    long skipTo(long position, boolean videoid);

    boolean hasBuffered(long position);

    void seekTo(long position);

    void pause();

    void stop();

    void invalidate();
}
