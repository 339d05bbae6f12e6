package unnamed;

public final class FloatPairPacking {
   // Packs the raw bits of both floats into one long, the first in the high half.
   public static final long pack(float a, float b) {
      long high = Float.floatToRawIntBits(a);
      // The mask stops sign extension: a negative float's bits would otherwise fill the upper
      // half.
      return PackedPair.from(Float.floatToRawIntBits(b) & 0xffffffffL | high << 32);
   }

   public static final boolean isInfinite(long a) {
      return (a & 9223372034707292159L) == 9205357640488583168L;
   }

   public static final boolean isNotInfinite(long a) {
      return (a & 9223372034707292159L) != 9205357640488583168L;
   }

   // True when neither packed float has an all-ones exponent.
   public static final boolean hasNaN(long $this$hasNaN) {
      long bits = $this$hasNaN & 0x7f8000007f800000L ^ 0x7f8000007f800000L;
      return (bits - 4294967297L & ~bits & -9223372034707292160L) == 0L;
   }
}
