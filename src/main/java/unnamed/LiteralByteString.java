/*
 * Wraps a whole byte array as a ByteSequence. Reads index into the array directly. Substrings
 * share the array through BoundedByteSequence. Equality first checks size and the cached hash,
 * then compares bytes, and hands any ByteSequence that is not a LiteralByteString over to that
 * object's own equals.
 */
package unnamed;

import java.io.IOException;

/**
 * A {@link ByteSequence} backed by a single array of bytes, contiguous in memory.
 */
class LiteralByteString extends LeafByteSequence {
  protected final byte[] bytes;

  /**
   * Creates a {@code LiteralByteString} backed by the given array.
   *
   * @param bytes array to wrap
   */
  LiteralByteString(byte[] bytes) {
    super(null);
    // Dereferencing the argument makes a null array fail with NullPointerException before the
    // field is set.
    bytes.getClass();
    this.bytes = bytes;
  }

  @Override
  public byte byteAt(int index) {
    return bytes[index];
  }

  @Override
  byte internalByteAt(int index) {
    return bytes[index];
  }

  @Override
  final void writeTo(ByteSink output) throws IOException {
    // The whole array is written. The cast means any sink other than an ArrayByteSink fails with
    // ClassCastException.
    int size = size();
    ((ArrayByteSink) output).write(this.bytes, 0, size);
  }

  @Override
  public int size() {
    return bytes.length;
  }

  @Override
  public final ByteSequence substring(int beginIndex, int endIndex) {
    // checkRange validates the bounds against size() and returns the range length. For example,
    // (2, 5) gives 3.
    final int length = checkRange(beginIndex, endIndex, size());

    // An empty range returns the shared EMPTY instance rather than a new zero-length view.
    if (length == 0) {
      return ByteSequence.EMPTY;
    }

    // The new sequence reuses this array with an offset, so no bytes are copied.
    return new BoundedByteSequence(
        bytes, beginIndex, length);
  }

  @Override
  protected final int partialHash(int h, int offset, int length) {
    return ByteHashing.partialHash(h, bytes, offset, length);
  }

  @Override
  public final boolean equals(final Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ByteSequence)) {
      return false;
    }

    // Sequences of different sizes are never equal, and any two empty sequences are equal.
    if (size() != ((ByteSequence) other).size()) {
      return false;
    }
    if (size() == 0) {
      return true;
    }
    if (other instanceof LiteralByteString) {
      LiteralByteString otherAsLiteral = (LiteralByteString) other;
      // Check equality of the substring of the bytes we care about.
      int thisHash = peekHashCode();
      int thatHash = otherAsLiteral.peekHashCode();
      // A zero hash is treated as not yet known. Differing hashes rule out equality only when both
      // are nonzero.
      if (thisHash != 0 && thatHash != 0 && thisHash != thatHash) {
        return false;
      } else {
        int thisSize = size();
        if (thisSize > otherAsLiteral.size()) {
          throw new IllegalArgumentException(
                  "Length too large: " + thisSize + size());
        }
        if (thisSize > otherAsLiteral.size()) {
          throw new IllegalArgumentException(
                  "Ran off end of other: " + 0 + ", " + thisSize + ", " + otherAsLiteral.size());
        }
        if (otherAsLiteral instanceof LiteralByteString) {
          byte[] thisBytes = bytes;
          byte[] otherBytes = otherAsLiteral.bytes;
          otherAsLiteral.getTreeDepth();
          // Compares the bytes position by position and stops at the first mismatch.
          for (
                  int i = 0, j = 0; j < thisSize; ++j, ++i) {
            if (thisBytes[i] != otherBytes[j]) {
              return false;
            }
          }
          return true;
        }
        return otherAsLiteral.substring(0, thisSize).equals(substring(0, thisSize));
      }
    } else {
      // Equality is delegated to the other sequence's equals, with this one as the argument.
      return other.equals(this);
    }
  }

  /**
   * A flat array-backed sequence reports depth 0.
   */
  protected int getTreeDepth() {
    return 0;
  }
}
