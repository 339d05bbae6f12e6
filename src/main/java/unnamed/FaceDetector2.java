/*
 * Face detector contract that returns an image's detected faces as an asynchronous Task, with
 * close annotated for the ON_DESTROY lifecycle event.
 */
package unnamed;

import java.util.List;

public interface FaceDetector2 extends ImageDetector<List<DetectedFace>>, iterCursorWrapper {
    @Override
    @getSeconds(value = androidx.lifecycle.Lifecycle.IconCompatParcelizer.ON_DESTROY)
    void close();

    com.google.android.gms.tasks.Task<List<DetectedFace>> detectInImage(DetectionImage image);
}
