/*
 * Holds one loading flag; two states are equal when their flags match.
 */
package unnamed;

public final class UiState2 {
   public final boolean isLoading;

   public UiState2() {
      // Defaults to not loading.
      this(false);
   }

    public UiState2(final boolean isLoading) {
      this.isLoading = isLoading;
   }

    @Override
    public final boolean equals(final Object other) {
      boolean result;
      if (this != other) {
         if (other instanceof UiState2) {
            UiState2 state = (UiState2)other;
            if (this.isLoading == state.isLoading) {
               return true;
            }

            return false;
         }

         result = false;
      } else {
         result = true;
      }

      return result;
   }

    @Override
    public final int hashCode() {
      // Based only on the flag, so it agrees with equals.
      return Boolean.hashCode(this.isLoading);
   }

    @Override
    public final String toString() {
      StringBuilder builder = new StringBuilder();
      // A loading state prints as UiState(isLoading=true).
      builder.append("UiState(isLoading=");
      builder.append(this.isLoading);
      builder.append(')');
      return builder.toString();
   }
}
