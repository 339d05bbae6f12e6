/*
 * A Function1 that ignores its argument and returns CancelTransactionResult.loadRawResource
 * applied to the result captured at construction.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ConfirmRPRequestResult implements Function1{
    private CancelTransactionResult result;
    public ConfirmRPRequestResult(CancelTransactionResult result)
    {
        this.result = result;
    }
    @Override
    public final Object invoke(Object obj) {
        return CancelTransactionResult.loadRawResource(this.result);
    }
}
