/*
 * Keeps one long value and a ready flag per instance, where the value is written only while ready
 * is false; no branch here sets the flag back to false, so the first stored value sticks. The
 * public methods box their arguments into an args array and call dispatch with fixed selector
 * constants and four ContextHolder.nextRandomValue() tokens. dispatch folds these into an int and
 * routes to a write-once store, a ready check, a value read, or a routine that seeds the value
 * from Clock.now(). The static sequenceIndex and sequenceBase counters are shared across instances
 * and rewritten modulo 128 on each path.
 */
package com.jallelor.sdk.core.checkpoint;

import com.jallelor.sdk.core.defaults.ContextHolder;
import com.jallelor.sdk.core.events.Clock;

public final class ValueHolder {
   /**
    * Shared by every instance and rewritten by each dispatch path.
    */
   private static int sequenceIndex = 1;
   private static int sequenceBase;
   private long value;
   /**
    * Set to true after the first store and never cleared in this class.
    */
   private boolean ready;

   // Picks the operation encoded by the selector arguments and runs it on args[0].
   public static Object dispatch(int token, Object[] args, int selectorA, int selectorB, int tokenB, int tokenC, int tokenD) {
      // The tokens and selectors are combined with wrapping int arithmetic, so the selector
      // constants in the public methods determine the branch.
      int notB = ~selectorB;
      int mixA = ~(notB | tokenC) | selectorA;
      int notA = ~selectorA;
      int notC = ~tokenC;
      int mixB = ~(notB | notA) | ~(notA | notC);
      int mixC = ~(tokenC | notA) | ~(notB | notC);
      int sum = selectorB + selectorA + tokenB + 417615942 * token + 566850886 * tokenD;
      int sumSquared = sum * sum;
      int stage = -1357469509 * selectorB + 140661806 + -1357469617 * selectorA + mixA * 108 + mixB * 108 + mixC * 108 + -1357469401 * tokenB
            + 1137340586 * token + 304092074 * tokenD + 1282146304 * sumSquared;
      int selector = selectorB * -370608051 + 147849216 + selectorA * -2147356519 + mixA * 1776748468 + mixB * 1776748468 + mixC * 1776748468
            + tokenB * 1406140416 + token * -354418688 + tokenD * -85983232 + sumSquared * -608960512 + stage * stage * 1158414336;
      // Values 1, 2 and 3 have dedicated branches; every other selector value takes the inline
      // write-once store below.
      if (selector != 1) {
         if (selector != 2) {
            if (selector != 3) {
               ValueHolder holder = (ValueHolder)args[0];
               // args[1] must be a Number; setValue supplies a boxed Long, and startIfNeeded
               // supplies the result of Clock.now().
               long newValue = ((Number)args[1]).longValue();
               int base = sequenceBase;
               // (b & 31) + (b | 31) equals b + 31; with sequenceBase at 0 this gives 31.
               int next = ((base & 31) + (base | 31)) % 128;
               sequenceIndex = next;
               // Once ready is true the new value is dropped and only the counter moves, so
               // repeated writes keep the first value.
               if (holder.ready) {
                  sequenceIndex = (((base | 91) << 1) - ~-(base & ~91 | ~base & 91) - 1) % 128;
               } else {
                  holder.value = newValue;
                  holder.ready = true;
                  // Equals next + 87 modulo 128.
                  sequenceBase = ((next & 87) + (next | 87)) % 128;
               }

               return null;
            } else {
               return readValue(args);
            }
         } else {
            return startIfNeeded(args);
         }
      } else {
         // Reads the ready flag; the counter updates around the read do not affect the returned
         // value.
         ValueHolder holder = (ValueHolder)args[0];
         int index = sequenceIndex;
         int low = index & 55;
         int mixed = index ^ 55 | low;
         sequenceBase = ((low & mixed) + (low | mixed)) % 128;
         boolean isReady = holder.ready;
         // Equals index + 93 modulo 128 and overwrites the value computed two lines above.
         sequenceBase = ((index ^ 93) + ((index & 93) << 1)) % 128;
         return isReady;
      }
   }

   private static Object readValue(Object[] args) {
      ValueHolder holder = (ValueHolder)args[0];
      int base = sequenceBase;
      int next = ((base | 58) << 1) - (base ^ 58) - 1;
      sequenceIndex = next % 128;
      // The value stays 0 until a store happens and is returned as a boxed Long, which getValue
      // casts back.
      long current = holder.value;
      if (next % 2 == 0) {
         throw null;
      } else {
         return current;
      }
   }

   // Stores the clock's current value once, unless a value is already set.
   private static Object startIfNeeded(Object[] args) {
      ValueHolder holder = (ValueHolder)args[0];
      int base = sequenceBase;
      // Reduces to sequenceBase + 35.
      int next = ((base ^ 35 | base & 35) << 1) - ~-(base & ~35 | ~base & 35) - 1;
      sequenceIndex = next % 128;
      if (next % 2 == 0) {
         boolean isReady = holder.ready;
         throw null;
      } else if (holder.ready) {
         // Only the counter moves on this path; the existing value is left alone.
         base += 117;
         sequenceIndex = base % 128;
         return null;
      } else {
         Clock clock = Clock.INSTANCE;
         // The clock reading becomes args[1], read through Number.longValue in the store branch.
         Object[] setArgs = new Object[]{holder, Clock.now()};
         int tokenC = ContextHolder.nextRandomValue();
         int tokenB = ContextHolder.nextRandomValue();
         // Uses the same selector constants as setValue, so the clock reading goes through the
         // same dispatch branch a caller's setValue would take.
         dispatch(ContextHolder.nextRandomValue(), setArgs, -482059327, 482059327, tokenB, tokenC, ContextHolder.nextRandomValue());
         // The flag is set again after the nested dispatch, so later ready checks see true whether
         // or not that branch stored anything.
         holder.ready = true;
         int after = sequenceBase + 25;
         sequenceIndex = after % 128;
         if (after % 2 == 0) {
            throw null;
         } else {
            return null;
         }
      }
   }

   public final void reset() {
      Object[] args = new Object[]{this};
      int tokenC = ContextHolder.nextRandomValue();
      int tokenB = ContextHolder.nextRandomValue();
      // The dispatch result is discarded; only side effects on this instance and the shared
      // counters matter.
      dispatch(ContextHolder.nextRandomValue(), args, -1062321564, 1062321566, tokenB, tokenC, ContextHolder.nextRandomValue());
   }

   public final void setValue(long newValue) {
      Object[] args = new Object[]{this, newValue};
      int tokenC = ContextHolder.nextRandomValue();
      int tokenB = ContextHolder.nextRandomValue();
      dispatch(ContextHolder.nextRandomValue(), args, -482059327, 482059327, tokenB, tokenC, ContextHolder.nextRandomValue());
   }

   public final long getValue() {
      Object[] args = new Object[]{this};
      int tokenC = ContextHolder.nextRandomValue();
      int tokenB = ContextHolder.nextRandomValue();
      Object result = dispatch(ContextHolder.nextRandomValue(), args, -1992825886, 1992825889, tokenB, tokenC, ContextHolder.nextRandomValue());
      // The Long cast depends on the selected routine returning the boxed long from readValue.
      Long current = (Long)result;
      return current;
   }

   public final boolean isReady() {
      Object[] args = new Object[]{this};
      int tokenC = ContextHolder.nextRandomValue();
      int tokenB = ContextHolder.nextRandomValue();
      Object result = dispatch(ContextHolder.nextRandomValue(), args, -1680762673, 1680762674, tokenB, tokenC, ContextHolder.nextRandomValue());
      Boolean isReady = (Boolean)result;
      return isReady;
   }
}
