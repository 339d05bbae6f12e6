/*
 * Checks a list of opened surfaces before a capture session is created and returns an immediate
 * future. The future fails if the list is empty, fails with the matching deferred surface if any
 * entry is null, and otherwise completes with the list itself.
 */
package unnamed;

import java.util.List;

public final class setSelected implements ViewCompatOnUnhandledKeyEventListenerCompat {
    public final setWeightSum captureConfig;
    public final List surfaces;

    public setSelected(setWeightSum captureConfig, List surfaces) {
        this.captureConfig = captureConfig;
        this.surfaces = surfaces;
    }

    @Override
    public final SchemaFuture validateSurfaces(Object input) {
        List deferred = this.surfaces;
        List opened = (List) input;
        // The index of the first null in opened selects the entry in surfaces, so both lists must
        // line up by position; e.g. a null at index 2 reports surfaces.get(2).
        return opened.isEmpty() ? ViewCompatUnhandledKeyEventManager.immediateFailedFuture(new IllegalArgumentException("Unable to open capture session without surfaces")) : (opened.contains((Object) null) ? ViewCompatUnhandledKeyEventManager.immediateFailedFuture(new getLifecycleRegistryannotations.IconCompatParcelizer("Surface closed", (getLifecycleRegistryannotations) deferred.get(opened.indexOf((Object) null)))) : ViewCompatUnhandledKeyEventManager.immediateFuture(opened));
    }
}
