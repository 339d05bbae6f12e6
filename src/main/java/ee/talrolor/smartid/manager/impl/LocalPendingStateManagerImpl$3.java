/*
 * Listener for the result of submitting the client's second part. Both callbacks do the same
 * thing: they pass the stored manager, four results of e() and two fixed constants to
 * LocalPendingStateManagerImpl.dispatch, and cast what it returns to Log.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.util.Log;
import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.dto.resp.SubmitClientSecondPartResp;
import ee.talrolor.tse.v11.inter.listener.SubmitClientSecondPartListener;

import io.flutter.embedding.android.KeyChannelResponder$$ExternalSyntheticLambda0;

class LocalPendingStateManagerImpl$3 implements SubmitClientSecondPartListener {
    // Obfuscation counters that drive the branch parity below.
    private static int toggle = 1;
    private static int counter;
    /**
     * Sole element of the argument array handed to dispatch.
     */
    private LocalPendingStateManagerImpl manager;

    LocalPendingStateManagerImpl$3(LocalPendingStateManagerImpl manager) {
        this.manager = manager;
    }

    @Override // ee.talrolor.tse.v11.inter.listener.SubmitClientSecondPartListener
    public void onSubmitClientSecondPartFailed(String requestId, TseError error) {
        int i = 2 % 2;
        int next = toggle + 89;
        counter = next % 128;
        int parity = next % 2;
        // Obtains the Log instance through the obfuscated dispatcher.
        Object[] args = {this.manager};
        // e() is called three times here and a fourth time inline as dispatch's first argument, so
        // the last call's value lands in the first slot; reordering these lines changes which
        // value fills which slot.
        int first = KeyChannelResponder$$ExternalSyntheticLambda0.e();
        int second = KeyChannelResponder$$ExternalSyntheticLambda0.e();
        int third = KeyChannelResponder$$ExternalSyntheticLambda0.e();
        Log log = (Log) LocalPendingStateManagerImpl.dispatch(KeyChannelResponder$$ExternalSyntheticLambda0.e(), second,
                -627411888, args, first, 627411891, third);
        // counter was set from toggle above, and here toggle is set from counter: starting from
        // toggle 1, counter becomes 90 and then toggle becomes 7.
        int next2 = counter + 45;
        toggle = next2 % 128;
        int parity2 = next2 % 2;
    }

    @Override // ee.talrolor.tse.v11.inter.listener.SubmitClientSecondPartListener
    public void onSubmitClientSecondPartSuccess(String requestId, SubmitClientSecondPartResp serverResponse) {
        int i = 2 % 2;
        int next = toggle + 87;
        counter = next % 128;
        int parity = next % 2;
        // Obtains the Log instance through the obfuscated dispatcher.
        Object[] args = {this.manager};
        int first = KeyChannelResponder$$ExternalSyntheticLambda0.e();
        int second = KeyChannelResponder$$ExternalSyntheticLambda0.e();
        int third = KeyChannelResponder$$ExternalSyntheticLambda0.e();
        Log log = (Log) LocalPendingStateManagerImpl.dispatch(KeyChannelResponder$$ExternalSyntheticLambda0.e(), second,
                -627411888, args, first, 627411891, third);
        // The success path uses 3 in the same step: starting from toggle 1, counter becomes 88 and
        // next2 is 91.
        int next2 = counter + 3;
        toggle = next2 % 128;
        if (next2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }
}
