/*
 * Callback that forwards a boolean success value to a Flutter MethodChannel result, boxed as a
 * Boolean.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

public final class SmallSortedMapEmptySet implements SourceContext.read {
    private MethodChannel.Result result;

    public SmallSortedMapEmptySet(MethodChannel.Result result) {
        this.result = result;
    }

    @Override
    public final void onSuccess(boolean z) {
        this.result.success(Boolean.valueOf(z));
    }
}
