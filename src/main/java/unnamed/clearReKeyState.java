/*
 * Looks up an InternalDoubleList for an activity. It returns null when the value from
 * readInstance.e().a() is below 9, when the lookup throws, or when the lookup yields null.
 */
package unnamed;

import android.app.Activity;

import kotlin.ResultKt;

public final class clearReKeyState {
   public static final InternalDoubleList resolveFromActivity(Activity activity) {
      Object result = null;
      Object outcome;

      try {
         kotlin.Result.Companion companion = kotlin.Result.Companion;
         fromFieldSetType.read readInstance = fromFieldSetType.read;
         outcome = kotlin.Result.constructor_impl(readInstance.e().a() >= 9 ? equalsByteBuffer.RemoteActionCompatParcelizer_3.d(activity).b(activity) : null);
      } catch (Throwable e) {
         kotlin.Result.Companion companion = kotlin.Result.Companion;
         outcome = kotlin.Result.constructor_impl(ResultKt.createFailure(e));
      }

      // A caught failure is wrapped in a Result and then dropped here, so callers get null rather
      // than the exception.
      if (!kotlin.Result.e(outcome)) {
         result = outcome;
      }

      return (InternalDoubleList) result;
   }
}
