/*
 * Dispatch target that hands each setDividerDrawableVertical event to a replaceable listener
 * function and then completes the event.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class getEnableUseKeypointAsFinderPattern extends getCodabarMinCodeLength.INotificationSideChannel implements requestIntegrityToken {

    private Function1<? super setShowDividerHorizontal, Unit> listener;

    public getEnableUseKeypointAsFinderPattern(Function1<? super setShowDividerHorizontal, Unit> listener) {
        this.listener = listener;
    }

    public final void setListener(Function1<? super setShowDividerHorizontal, Unit> listener) {
        this.listener = listener;
    }

    @Override
    public final void dispatch(setDividerDrawableVertical event) {
        // The listener runs first, so it sees the event before complete() is called; if the
        // listener throws, complete() is skipped.
        this.listener.invoke(event);
        event.complete();
    }
}
