package unnamed;

/**
 * Both equals and hashCode throw, so instances cannot be compared or hashed.
 */
public final class PlaceholderValue {

  // Always throws a NullPointerException.
  @Override
  public final boolean equals(Object obj) {
    throw null;
  }

  // Always throws a NullPointerException.
  @Override
  public final int hashCode() {
    throw null;
  }

}
