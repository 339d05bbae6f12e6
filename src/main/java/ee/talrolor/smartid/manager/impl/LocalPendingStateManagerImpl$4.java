/*
 * Listener for the result of submitting the client's second part. In both callbacks it passes the
 * stored manager, four e() results and two fixed constants to
 * LocalPendingStateManagerImpl.dispatch and casts the result to Log. Only counter is written in
 * this class, so toggle keeps its initial 1 and each branch choice depends on that value.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.util.Log;
import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.dto.resp.SubmitClientSecondPartResp;
import ee.talrolor.tse.v11.inter.listener.SubmitClientSecondPartListener;

import io.flutter.embedding.android.KeyChannelResponder$$ExternalSyntheticLambda0;

class LocalPendingStateManagerImpl$4 implements SubmitClientSecondPartListener {
    // Obfuscation counters that drive the branch parity below.
    private static int counter;
    private static int toggle = 1;
    private LocalPendingStateManagerImpl manager;

    LocalPendingStateManagerImpl$4(LocalPendingStateManagerImpl manager) {
        this.manager = manager;
    }

    @Override // ee.talrolor.tse.v11.inter.listener.SubmitClientSecondPartListener
    public void onSubmitClientSecondPartFailed(String requestId, TseError error) {
        int i = 2 % 2;
        // toggle is 1, so next is 44 and parity is 0; the if block is skipped and the dispatch
        // after it runs.
        int next = toggle + 43;
        counter = next % 128;
        int parity = next % 2;
        // Obtains the Log instance through the obfuscated dispatcher.
        Object[] args = {this.manager};
        // The fourth e() result is kept in its own local and goes in as dispatch's first argument,
        // with first, second and third in the fifth, second and seventh slots.
        int first = KeyChannelResponder$$ExternalSyntheticLambda0.e();
        int second = KeyChannelResponder$$ExternalSyntheticLambda0.e();
        int third = KeyChannelResponder$$ExternalSyntheticLambda0.e();
        int fourth = KeyChannelResponder$$ExternalSyntheticLambda0.e();
        if (parity != 0) {
            Log log = (Log) LocalPendingStateManagerImpl.dispatch(fourth, second, -627411888, args, first, 627411891, third);
            throw null;
        }
        Log log = (Log) LocalPendingStateManagerImpl.dispatch(fourth, second, -627411888, args, first, 627411891, third);
    }

    @Override // ee.talrolor.tse.v11.inter.listener.SubmitClientSecondPartListener
    public void onSubmitClientSecondPartSuccess(String requestId, SubmitClientSecondPartResp serverResponse) {
        int i = 2 % 2;
        // With toggle at 1, next is 32, which is even. So the first branch runs, sets counter to
        // 126 from toggle plus 125, and returns.
        int next = toggle + 31;
        counter = next % 128;
        if (next % 2 == 0) {
            // Obtains the Log instance through the obfuscated dispatcher.
            Object[] args = {this.manager};
            int first = KeyChannelResponder$$ExternalSyntheticLambda0.e();
            int second = KeyChannelResponder$$ExternalSyntheticLambda0.e();
            int third = KeyChannelResponder$$ExternalSyntheticLambda0.e();
            Log log = (Log) LocalPendingStateManagerImpl.dispatch(KeyChannelResponder$$ExternalSyntheticLambda0.e(), second,
                    -627411888, args, first, 627411891, third);
            int next2 = toggle + 125;
            counter = next2 % 128;
            int parity2 = next2 % 2;
            return;
        }
        // Reached only when toggle + 31 is odd; it repeats the same dispatch as the first branch.
        Object[] args = {this.manager};
        int first = KeyChannelResponder$$ExternalSyntheticLambda0.e();
        int second = KeyChannelResponder$$ExternalSyntheticLambda0.e();
        int third = KeyChannelResponder$$ExternalSyntheticLambda0.e();
        Log log = (Log) LocalPendingStateManagerImpl.dispatch(KeyChannelResponder$$ExternalSyntheticLambda0.e(), second,
                -627411888, args, first, 627411891, third);
        throw null;
    }
}
