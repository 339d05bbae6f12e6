/*
 * Listener whose callbacks all do nothing, with one shared instance that serves any INFO type.
 */
package unnamed;

import android.graphics.drawable.Animatable;

public class storeField<INFO> implements listIterator<INFO> {

  private static final listIterator<Object> EMPTY_LISTENER = new storeField<Object>();

  @SuppressWarnings("unchecked")
  public static <INFO> listIterator<INFO> getNoOpListener() {
    // The unchecked cast is harmless because no method reads or keeps its INFO argument.
    return (listIterator<INFO>) EMPTY_LISTENER;
  }

  /**
   * Only onSubmit and logImageEvent are not final, so subclasses can override just these two.
   */
  @Override
  public void onSubmit(String id, Object callerContext) {}

  @Override
  public final void onFailure(String id, Throwable throwable) {}

  @Override
  public final void onRelease(String id) {}

  @Override
  public final void onReleaseFailed(String id, Throwable throwable) {}

  @Override
  public final void logInfo(String id, INFO info) {}

  @Override
  public void logImageEvent(String id, INFO info, Animatable animatable) {}
}
