/*
 * Chains several session configurators into one, running them in list order and stopping at the
 * first that reports a non-zero status.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.params.SessionConfiguration;

import java.util.List;

final class CompositeSessionConfigurator implements SessionConfigurator {

  private final List<SessionConfigurator> sessionConfigurators;

  CompositeSessionConfigurator(List<SessionConfigurator> sessionConfigurators) {
    this.sessionConfigurators = sessionConfigurators;
  }

  // Returns the first result with a non-zero status, or an all-zero result.
  @Override
  public Result configure(SessionConfiguration sessionConfig)
      throws CameraAccessException {

    // Once one configurator returns a non-zero status the later ones are not called, and an
    // exception from any of them ends the loop and propagates.
    for (SessionConfigurator configurator : sessionConfigurators) {
      Result result = configurator.configure(sessionConfig);
      if (result.status() != 0) {
        return result;
      }
    }

    return new Result(0, 0, 0L);
  }
}
