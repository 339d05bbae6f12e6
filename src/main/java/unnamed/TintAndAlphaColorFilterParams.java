/*
 * Wraps one ColorProvider, set at construction and never reassigned; toString prints
 * TintAndAlphaColorFilterParams(colorProvider=...) using the provider's own toString.
 */
package unnamed;

public final class TintAndAlphaColorFilterParams implements FilterParams {
   private final ColorProvider colorProvider;

   public TintAndAlphaColorFilterParams(ColorProvider colorProvider) {
      this.colorProvider = colorProvider;
   }

   public final ColorProvider getColorProvider() {
      return colorProvider;
   }

   @Override
   public final String toString() {
      return new StringBuilder("TintAndAlphaColorFilterParams(colorProvider=").append(colorProvider).append(")").toString();
   }
}
