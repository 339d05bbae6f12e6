package unnamed;

/**
 * Both equals and hashCode throw, so instances cannot be compared or used as hash keys.
 */
public final class HwIDNaming {

  // Always throws a NullPointerException.
  @Override
  public final boolean equals(Object that) {
    throw null;
  }

  // Always throws a NullPointerException.
  @Override
  public final int hashCode() {
    throw null;
  }
}
