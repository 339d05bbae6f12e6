package unnamed;

/**
 * equals and hashCode both throw, so instances cannot serve as map keys.
 */
public final class PlaceholderEntry {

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
