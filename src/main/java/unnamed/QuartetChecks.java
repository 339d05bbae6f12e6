/*
 * Treats a Quartet as empty when the reference is null or all four parts are null; any single
 * non-null part makes it non-empty.
 */
package unnamed;

public final class QuartetChecks {
   public static final boolean isEmpty(Quartet quartet) {
      return isAllNull(quartet);
   }

   private static final boolean isAllNull(Quartet quartet) {
      return quartet == null
            || quartet.getFirst() == null && quartet.getSecond() == null && quartet.getThird() == null && quartet.getFourth() == null;
   }
}
