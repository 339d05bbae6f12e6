/*
 * Immutable holder for a single lifetime value in milliseconds.
 */
package unnamed;

public final class KeyLifetime {
  public final long lifetimeMillis;

  public KeyLifetime(final long lifetimeMillis) {

    this.lifetimeMillis = lifetimeMillis;
  }
}
