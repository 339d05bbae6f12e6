/*
 * Adapts a mapper call to the future-function interface: the preferences and the camera device are
 * bound at construction, and the list is supplied when apply runs.
 */
package unnamed;

import android.hardware.camera2.CameraDevice;

import java.util.List;

public final class CameraPreferencesFunction implements FutureFunction {
    public final CameraDevice camera;
    public final Mapper mapper;
    public final CameraPreferences preferences;

    public CameraPreferencesFunction(Mapper mapper, CameraPreferences preferences, CameraDevice cameraDevice) {
        this.mapper = mapper;
        this.preferences = preferences;
        this.camera = cameraDevice;
    }

    @Override
    public final SchemaFuture apply(Object obj) {
        // The input must be a List; any other type fails here with ClassCastException.
        return this.mapper.map((List) obj, this.preferences, this.camera);
    }
}
