/*
 * Creates a new camera session configurator for each camera id, all sharing one CameraManager
 * fetched from the context at construction; camera access errors from the configurator's
 * constructor reach the caller.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

class CameraSessionConfiguratorFactory implements SessionConfiguratorFactory {

  private final CameraManager cameraManager;

  CameraSessionConfiguratorFactory(Context context) {
    cameraManager = context.getSystemService(CameraManager.class);
  }

  @Override
  public SessionConfigurator create(String cameraId)
      throws CameraAccessException {
    return new CameraSessionConfigurator(cameraManager, cameraId);
  }
}
