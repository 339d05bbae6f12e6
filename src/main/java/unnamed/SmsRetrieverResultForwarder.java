/*
 * Adapts the SMS retriever callback to a RequestCallback by forwarding each received Status,
 * together with the stored callback, to StatusCallbacks.deliver.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

final class SmsRetrieverResultForwarder extends SmsRetrieverResultCallbackStub {
    final RequestCallback callback;

    SmsRetrieverResultForwarder(HmsAccountPlugin smsAgent, RequestCallback requestCallback) {
        this.callback = requestCallback;
    }

    @Override
    public final void onResult(Status status) {
        StatusCallbacks.deliver(status, this.callback);
    }
}
