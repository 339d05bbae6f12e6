/*
 * Abstract supplier of the current time as a long; each subclass defines currentTime.
 */
package unnamed;

public abstract class TimeSource {
  public abstract long currentTime();
}
