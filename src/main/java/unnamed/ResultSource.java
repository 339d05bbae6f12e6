/*
 * Exposes boxed duration and enabled values, an awaited result and a session error.
 */
package unnamed;

import kotlin.Unit;

public interface ResultSource {
    Double getDuration();
    Boolean isEnabled();
    Object awaitResult(markNfcInstructionsUnderstood<? super Unit> continuation);
    getSessionError sessionError();
}
