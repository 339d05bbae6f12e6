/*
 * Subclasses supply an executor, a matrix, bounds, scenes, state and other accessors, while this
 * base keeps a per-index completion map. markDone only flips entries already in the map to true.
 * allDone reports whether every entry is true.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;

import androidx.camera.core.internal.compat.quirk.CaptureFailedRetryQuirk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public abstract class updateHierarchy {
    /**
     * Set once per instance at construction: zero when a fresh getVisibleInsets has a null
     * retryQuirk, otherwise the value of CaptureFailedRetryQuirk.d().
     */
    int retryCount = (new getVisibleInsets()).retryQuirk == null ? 0 : CaptureFailedRetryQuirk.d();

    /**
     * Maps an index to whether it is done; a false value means still pending.
     */
    private final Map<Integer, Boolean> statusMap = new HashMap<>();

    abstract Executor getExecutor();

    abstract Matrix getMatrix();

    abstract List<getSceneString> getScenes();

    abstract int getIndex();

    public abstract int getState();

    public abstract Rect getBounds();

    public abstract BorderModifierNodeElement.INotificationSideChannel getNotifier();

    public abstract BorderModifierNodeElement.MediaBrowserCompatCustomActionResultReceiver getReceiver();

    public abstract BorderModifierNodeElement.AudioAttributesImplApi21Parcelizer getAttributes();

    /**
     * Returns true for an empty map and false at the first false entry. For example, {1: true, 2:
     * false} gives false.
     */
    final boolean allDone() {
        for (Map.Entry<Integer, Boolean> entry : this.statusMap.entrySet()) {
            if (!entry.getValue())
                return false;
        }
        return true;
    }

    public abstract int getCount();

    abstract boolean isReady();

    /**
     * Indices not already keys leave the map unchanged. So markDone(7) on a map without key 7
     * neither adds it nor affects allDone.
     */
    final void markDone(int index) {
        if (!this.statusMap.containsKey(Integer.valueOf(index)))
            return;
        this.statusMap.put(Integer.valueOf(index), Boolean.valueOf(true));
    }

    public abstract BorderModifierNodeElement.AudioAttributesImplApi21Parcelizer getAudioAttributes();

    /**
     * Single-method callback taking an updateHierarchy, so it can be written as a lambda.
     */
    interface write {
        void onChange(updateHierarchy hierarchy);
    }
}
