/*
 * ErrorHandler that ignores the throwable, runs the wrapped FailureAction on each error, and never
 * permits a retry.
 */
package unnamed;

final class FailureActionHandler extends ErrorHandler {
   private final FailureAction validation;

   public FailureActionHandler(final FailureAction validation) {
      this.validation = validation;
   }

   @Override
   public final void onError(final Throwable e) {
      validation.perform();
   }

   @Override
   public final boolean allowsRetry() {
      return false;
   }
}
