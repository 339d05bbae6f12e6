package unnamed;

/** Provides a {@link decodeDouble} for a given class. */
interface decodeBytes {
  <T> decodeDouble<T> d(Class<T> type);
}
