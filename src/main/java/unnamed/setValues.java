/*
 * Factory that wraps a Kotlin Function0 initializer in a new setHourClickDelegate instance.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class setValues {
  public static final <T> setHourClickDelegate<T> createLazy(Function0<? extends T> function0) {
    return new setHourClickDelegate<>(function0);
  }
}
