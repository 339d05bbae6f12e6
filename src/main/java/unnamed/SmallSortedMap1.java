/*
 * Callback that forwards an integer success value to a Flutter MethodChannel result, boxed as an
 * Integer.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

public final class SmallSortedMap1 implements SmallSortedMapEmptySet2.write {
    private MethodChannel.Result result;

    public SmallSortedMap1(MethodChannel.Result result) {
        this.result = result;
    }

    @Override
    public final void onSuccess(int i) {
        this.result.success(Integer.valueOf(i));
    }
}
