/*
 * Three-argument suspend function that ignores its Boolean argument and returns what source.load
 * yields, or the suspension marker if loading suspends. Each call to invoke builds a fresh
 * instance, stores the source in it and starts its state machine with Unit. On resumption,
 * invokeSuspend finds label 1, rethrows any failure and returns the resumed result.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

// Suspend lambda (source, flag) -> source.load()
final class ToggleFlows$RemoteActionCompatParcelizer extends SuspendingLambda
        implements Function3 {
    private int label;
    private Object source;

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineMarkers suspended = CoroutineMarkers.COROUTINE_SUSPENDED;
        int label = this.label;
        // Label 0 means the first run, and label 1 means a resume after load suspended. Any other
        // value is rejected.
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            ResultKt.throwOnFailure(result);
            return result;
        }
        ResultKt.throwOnFailure(result);
        SuspendSource source = (SuspendSource) this.source;
        CoroutineContinuation<Object> continuation = (CoroutineContinuation) this;
        // The label is set before load is called, so that a later resume takes the label 1 branch
        // instead of loading again.
        this.label = 1;
        Object loaded = source.load(continuation);
        if (loaded == suspended) {
            return suspended;
        }
        return loaded;
    }

    @Override
    public final Object invoke(Object sourceArg, Object flagArg, Object continuationArg) {
        SuspendSource source = (SuspendSource) sourceArg;
        Boolean flag = (Boolean) flagArg;
        CoroutineContinuation continuation = (CoroutineContinuation) continuationArg;
        ToggleFlows$RemoteActionCompatParcelizer lambda = new ToggleFlows$RemoteActionCompatParcelizer(continuation);
        lambda.source = source;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    ToggleFlows$RemoteActionCompatParcelizer(CoroutineContinuation continuation) {
        super(3, continuation);
    }
}
