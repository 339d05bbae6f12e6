/*
 * Maps a ContentCaptureState to Bounds built from its value, the range's upper and lower ends, and
 * ValueModifier.clamp of the value between those ends.
 */
package unnamed;

import android.util.Range;

public final class RangeMapper implements Mapper {
   public final Range range;

   @Override
   public final Object mapValue(Object state) {
      Range range = this.range;
      ContentCaptureState sessionState = (ContentCaptureState)state;
      // Both range ends must be Float, or the casts throw; note the Bounds order is upper before
      // lower.
      return new Bounds(sessionState.getValue(), ((Float)range.getUpper()).floatValue(), ((Float)range.getLower()).floatValue(), ValueModifier.clamp(sessionState.getValue(), ((Float)range.getLower()).floatValue(), ((Float)range.getUpper()).floatValue()));
   }

   public RangeMapper(Range range) {
      this.range = range;
   }
}
