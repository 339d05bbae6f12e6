/*
 * Overrides equality and hashing, and both methods throw a NullPointerException when called.
 */
package unnamed;

public final class AuthParams {
  @Override
  public final boolean equals(Object o) {
    throw null;
  }

  @Override
  public final int hashCode() {
    throw null;
  }
}
