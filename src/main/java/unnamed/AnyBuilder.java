/*
 * Builder contract over T. launch and transform accept Kotlin function objects plus a continuation
 * and return Object, and getFlow exposes a getMemoryClass.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public interface AnyBuilder<T> extends makeImmutable {
    Object launch(Function2<? super AnyScope<T>, ? super markNfcInstructionsUnderstood<? super Unit>, ? extends Object> function2, markNfcInstructionsUnderstood<? super Unit> continuation);

    <R> Object transform(Function3<? super newBuilder<T>, ? super Boolean, ? super markNfcInstructionsUnderstood<? super R>, ? extends Object> function3, markNfcInstructionsUnderstood<? super R> continuation);

    getMemoryClass getFlow();
}
