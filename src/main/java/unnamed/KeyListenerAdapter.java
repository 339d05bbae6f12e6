package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * Forwards each key event to InstructionCarouselView.handleArrowKey with the stored carousel, key
 * code and event, and returns its result as the consumed flag for onKey.
 */
public final class KeyListenerAdapter implements View.OnKeyListener
{
    private InstructionCarouselView owner;

    public KeyListenerAdapter(final InstructionCarouselView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onKey(final View view, final int keyCode, final KeyEvent keyEvent) {
        return InstructionCarouselView.handleArrowKey(this.owner, keyCode, keyEvent);
    }
}
