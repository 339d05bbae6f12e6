package unnamed;

import java.util.logging.Level;

/**
 * Receives a throwable together with its logging level.
 */
public interface ErrorLogger {
  /**
   * The level comes from the caller, not from the throwable.
   */
  public void log(Level level, Throwable throwable);
}
