/*
 * Callbacks for one image request, keyed by its id, covering submission, intermediate and final
 * results, failure and release.
 */
package unnamed;

import android.graphics.drawable.Animatable;

public interface ImageRequestListener<INFO> {
	void onSubmit(String id, Object callerContext);
	void onFinalImageSet(String id, INFO imageInfo, Animatable animatable);
	void onIntermediateSet(String id, INFO imageInfo);
	void onFailure(String id, Throwable throwable);
	void onRelease(String id);
	void onReleaseFailed(String id, Throwable t);
}
