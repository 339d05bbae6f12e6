/*
 * Event scheduler that hands each submitted resolution to an executor as a task carrying this
 * submitter, the result, the callback and the request options; its injected handles sit in
 * package-visible fields.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ResolutionSubmitter implements EventScheduler {
    final ApiClient apiClient;
    final DestroyHandle destroyHandle;
    final ConnectionResultSource connectionResult;
    final TopActivityProvider topActivity;
    private final Executor executor;
    static final java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger(EventRuntime.class.getName());

    @Injected
    public ResolutionSubmitter(Executor executor, DestroyHandle destHandle, ConnectionResultSource conResult, TopActivityProvider topAct, ApiClient client) {
        this.executor = executor;
        this.destroyHandle = destHandle;
        this.connectionResult = conResult;
        this.topActivity = topAct;
        this.apiClient = client;
    }

    @Override
    public final void submit(BindingFailedResolution result, RequestOptions api, ResolutionCallback flow) {
        // submit returns at once; the task runs on the injected executor rather than on the
        // caller's thread.
        this.executor.execute(new SubmitTask(
                this, result, flow, api));
    }
}
