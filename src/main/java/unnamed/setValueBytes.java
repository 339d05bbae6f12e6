/*
 * Contract for an object that exposes a text label and an enabled flag.
 */
package unnamed;

public interface setValueBytes {
  String getLabel();
  boolean isEnabled();
}
