/*
 * Snapshots a capture request's geometry (start and end insets, start size, clip bounds, matrix)
 * together with its callback, its completion result and the starting index. The request code of
 * each stage in the bundle is recorded in the colors list, in iteration order. The identity string
 * is the bundle's hash code written as text, and index starts at -1.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class GoneWidgetState {
    final RequestCallback callback;
    final PendingResult<Void> completer;
    final List<Integer> colors;
    int index = -1;
    final String identity;
    final OutputOptions.Target startInsets;
    final OutputOptions.Target endInsets;
    final int startWidth;
    final int startHeight;
    final Rect clipBounds;
    final int startIndex;
    final Matrix matrix;
    CaptureRequestInfo owner;

    GoneWidgetState(StageBundle bundle, CaptureRequestInfo request, RequestCallback callback, PendingResult<Void> completer, int startIndex) {
        this.startIndex = startIndex;
        // Only owner stays mutable; the geometry is copied into final fields, so later changes to
        // the request's values are not reflected here.
        this.owner = request;
        this.startInsets = request.getStartInsets();
        this.endInsets = request.getEndInsets();
        this.startWidth = request.getStartWidth();
        this.startHeight = request.getStartHeight();
        this.clipBounds = request.getClipBounds();
        this.matrix = request.getMatrix();
        this.callback = callback;
        this.identity = String.valueOf(bundle.hashCode());
        this.colors = new ArrayList();
        // requireNonNull makes a bundle without a stage list fail at construction instead of
        // leaving an empty list.
        Iterator<CaptureStage> it = java.util.Objects.requireNonNull(bundle.getStages()).iterator();
        while (it.hasNext()) {
            this.colors.add(Integer.valueOf(it.next().getRequestCode()));
        }
        this.completer = completer;
    }
}
