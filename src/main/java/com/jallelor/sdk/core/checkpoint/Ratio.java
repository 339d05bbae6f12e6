/*
 * Holds an int dividend and divisor per instance and exposes them through four public methods,
 * each of which packs the instance into an args array and calls dispatch with fixed selector
 * constants plus four values from EnvelopeIfEnumMap.getProcessStartTime(). dispatch folds all of
 * its arguments into one int selector and branches to one of four routines: return-and-increment
 * of the divisor, return-and-increment-or-reset of the dividend, a float quotient, or a nonzero
 * test on the divisor. The static cursor and step counters are shared by every instance, and each
 * routine rewrites them modulo 128 as a side effect.
 */
package com.jallelor.sdk.core.checkpoint;

import com.jallelor.sdk.core.network.model.proto.EnvelopeIfEnumMap;

public final class Ratio {
   /**
    * Shared by all instances; every dispatch routine overwrites it, so its value depends on call
    * order across instances.
    */
   private static int cursor = 1;
   private static int step;
   /**
    * Both operands start at zero and change only inside the dispatch routines, never through a
    * setter.
    */
   private int divisor = 0;
   private int dividend = 0;

   // Picks the operation encoded by the selector arguments and runs it on args[0].
   public static Object dispatch(Object[] args, int tokenA, int tokenB, int selectorA, int selectorB, int tokenC, int tokenD) {
      // The selector is built with wrapping int arithmetic from the selector constants and the
      // caller's tokens, so any change to the constants in the public methods changes which branch
      // runs.
      int notB = ~selectorB;
      int notA = ~selectorA;
      int bothSet = ~(notB | notA);
      int mixA = ~(~tokenD | notB) | bothSet;
      int mixB = ~(tokenD | notB) | bothSet;
      int mixC = ~(notA | selectorB);
      int sum = selectorB + selectorA + tokenC + 104229478 * tokenB + -1414784667 * tokenA;
      int sumSquared = sum * sum;
      int stage = selectorB * 256725217 - 1927268364 + 256725217 * selectorA + mixA * 872 + mixB * 872 + mixC * 872 + 256726089 * tokenC
            + -1692676330 * tokenB + -87465523 * tokenA + 964034560 * sumSquared;
      int selector = selectorB * -393484327 - 513802240 + selectorA * -393484327 + mixA * 23337000 + mixB * 23337000 + mixC * 23337000
            + tokenC * -370147328 + tokenB * -1784676352 + tokenA * -1146093568 + sumSquared * -1043988480 + stage * stage * -1055260672;
      // Selector values 1, 2 and 3 each have their own branch; any other int falls through to
      // checkDivisor.
      if (selector != 1) {
         if (selector != 2) {
            if (selector != 3) {
               return checkDivisor(args);
            } else {
               Ratio ratio = (Ratio)args[0];
               int current = step;
               // (a ^ 70) + ((a & 70) << 1) equals a + 70, so cursor becomes step + 69 modulo 128;
               // with step at 0, cursor becomes 69.
               int next = ((current ^ 70) + ((current & 70) << 1) - 1) % 128;
               cursor = next;
               // The int dividend is cast to float before dividing, so a zero divisor yields
               // Infinity, -Infinity or NaN (for 0/0) instead of an ArithmeticException.
               float quotient = (float)ratio.dividend / ratio.divisor;
               // Equals next + 61 modulo 128; from 69 this gives 130 % 128 = 2.
               step = (((next | 61) << 1) - (next ^ 61)) % 128;
               return quotient;
            }
         } else {
            return nextDivisor(args);
         }
      } else {
         return nextDividend(args);
      }
   }

   // Returns the current divisor and increments it.
   private static Object nextDivisor(Object[] args) {
      Ratio ratio = (Ratio)args[0];
      int current = step;
      // The bit expression reduces to step + 81, taken modulo 128.
      cursor = ((current & ~81 | ~current & 81) + ((current & 81) << 1)) % 128;
      int previous = ratio.divisor;
      // (p & 1) + (p | 1) equals p + 1, so 4 becomes 0 + 5 = 5; Integer.MAX_VALUE wraps to
      // Integer.MIN_VALUE, and the caller receives the value from before the increment.
      ratio.divisor = (previous & 1) + (previous | 1);
      int low = current & 47;
      int shifted = (current ^ 47 | low) << 1;
      int negated = -(~low & (current | 47));
      int next = (shifted ^ negated) + ((negated & shifted) << 1);
      cursor = next % 128;
      if (next % 2 == 0) {
         throw new ArithmeticException();
      } else {
         return previous;
      }
   }

   // Returns the current dividend; the counter is then incremented or reset.
   private static Object nextDividend(Object[] args) {
      Ratio ratio = (Ratio)args[0];
      int current = step;
      // Reduces to step + 107; its parity picks between resetting and incrementing the dividend.
      int next = (current ^ 107) - ~((current & 107) << 1) - 1;
      int nextIndex = next % 128;
      cursor = nextIndex;
      int previous;
      // On the even path the old dividend is returned and the field goes back to 0; on the odd
      // path it is returned and then increased by one.
      if (next % 2 == 0) {
         previous = ratio.dividend;
         ratio.dividend = 0;
      } else {
         previous = ratio.dividend;
         int low = previous & 1;
         int mixed = previous ^ 1 | low;
         // (low | mixed) * 2 - (low ^ mixed) equals low + mixed, which is previous + 1: for 3, low
         // = 1, mixed = 3, and 6 - 2 gives 4.
         ratio.dividend = ((low | mixed) << 1) - (low ^ mixed);
      }

      // Both bit groups reduce to nextIndex | 77 and nextIndex ^ 77, so step becomes nextIndex +
      // 77 modulo 128.
      int after = ((nextIndex ^ 77 | nextIndex & 77) << 1) - (~nextIndex & 77 | nextIndex & ~77);
      step = after % 128;
      if (after % 2 != 0) {
         throw new ArithmeticException();
      } else {
         return previous;
      }
   }

   private static Object checkDivisor(Object[] args) {
      Ratio ratio = (Ratio)args[0];
      int current = step;
      // (a & 64) + (a | 64) - 1 equals a + 63.
      int next = (current & 64) + (current | 64) - 1;
      int nextIndex = next % 128;
      cursor = nextIndex;
      int currentDivisor = ratio.divisor;
      if (next % 2 == 0) {
         throw null;
      }

      // Any nonzero divisor, negative values included, counts as present.
      if (currentDivisor != 0) {
         int low = current & 83;
         cursor = (low - ~(current ^ 83 | low) - 1) % 128;
         return Boolean.TRUE;
      } else {
         int low = nextIndex & 53;
         int mixed = nextIndex ^ 53 | low;
         // low + mixed reduces to nextIndex + 53, taken modulo 128, and is stored in step only on
         // the zero-divisor path.
         step = ((low ^ mixed) + ((low & mixed) << 1)) % 128;
         return Boolean.FALSE;
      }
   }

   public final boolean hasDivisor() {
      // The instance is the only element of args, because each dispatch routine reads it from
      // args[0].
      Object[] args = new Object[]{this};
      int tokenD = EnvelopeIfEnumMap.getProcessStartTime();
      int tokenC = EnvelopeIfEnumMap.getProcessStartTime();
      int tokenB = EnvelopeIfEnumMap.getProcessStartTime();
      // The four getProcessStartTime calls run in order tokenD, tokenC, tokenB, then the first
      // argument; their results enter the selector sum alongside the constants.
      Object result = dispatch(args, EnvelopeIfEnumMap.getProcessStartTime(), tokenB, -808674710, 808674710, tokenC, tokenD);
      Boolean hasValue = (Boolean)result;
      return hasValue;
   }

   public final float getRatio() {
      Object[] args = new Object[]{this};
      int tokenD = EnvelopeIfEnumMap.getProcessStartTime();
      int tokenC = EnvelopeIfEnumMap.getProcessStartTime();
      int tokenB = EnvelopeIfEnumMap.getProcessStartTime();
      // The result is cast to Float, so a selector that reached a routine returning Boolean or
      // Integer would raise ClassCastException here.
      Object result = dispatch(args, EnvelopeIfEnumMap.getProcessStartTime(), tokenB, 14750070, -14750067, tokenC, tokenD);
      Float ratio = (Float)result;
      return ratio;
   }

   public final int getDividend() {
      Object[] args = new Object[]{this};
      int tokenD = EnvelopeIfEnumMap.getProcessStartTime();
      int tokenC = EnvelopeIfEnumMap.getProcessStartTime();
      int tokenB = EnvelopeIfEnumMap.getProcessStartTime();
      // The Integer cast depends on dispatch returning the boxed int from an increment routine.
      Object result = dispatch(args, EnvelopeIfEnumMap.getProcessStartTime(), tokenB, -1064954562, 1064954563, tokenC, tokenD);
      Integer value = (Integer)result;
      return value;
   }

   public final int getDivisor() {
      Object[] args = new Object[]{this};
      int tokenD = EnvelopeIfEnumMap.getProcessStartTime();
      int tokenC = EnvelopeIfEnumMap.getProcessStartTime();
      int tokenB = EnvelopeIfEnumMap.getProcessStartTime();
      Object result = dispatch(args, EnvelopeIfEnumMap.getProcessStartTime(), tokenB, -594239206, 594239208, tokenC, tokenD);
      Integer value = (Integer)result;
      return value;
   }
}
