/*
 * Runnable that, each time it runs, resumes the stored continuation with the stored animation data
 * and Unit.
 */
package unnamed;

import kotlin.Unit;

final class getDocumentNFCLocation implements Runnable {

    private final AnimationViewData animationData;

    private final initStartReadingButtondefault<Unit> continuation;

    public getDocumentNFCLocation(AnimationViewData animationViewData, initStartReadingButtondefault<? super Unit> continuation) {
        this.animationData = animationViewData;
        // The unchecked cast drops the wildcard so resume can be passed Unit.INSTANCE.
        this.continuation = (initStartReadingButtondefault<Unit>) continuation;
    }

    @Override
    public final void run() {
        this.continuation.resume(this.animationData, Unit.INSTANCE);
    }
}
