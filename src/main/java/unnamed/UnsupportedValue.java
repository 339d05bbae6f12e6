package unnamed;

/**
 * Instances of this type must never be compared or hashed; both methods always throw.
 */
public final class UnsupportedValue {
  @java.lang.Override
  public final boolean equals(java.lang.Object other) {
    // throw null raises a NullPointerException, so callers always get that exception type.
    throw null;
  }

  @java.lang.Override
  public final int hashCode() {
    throw null;
  }
}
