package unnamed;

/**
 * Completion node that always asks to be notified and, on failure, fails the held continuation.
 */
final class FailureForwarder extends CompletionNode {
    private ResultContinuation<?> callback;

    public FailureForwarder(ResultContinuation<?> callback) {
        this.callback = callback;
    }

    /**
     * The owner must be a CaptureResult, or the cast throws ClassCastException.
     */
    @Override
    public final void onFailure(Throwable failure) {
        ResultContinuation<?> callback = this.callback;
        // The cause passed on is derived from the owner, not from the given failure.
        callback.fail(callback.causeFor((CaptureResult) this.getOwner()));
    }

    @Override
    public final boolean shouldNotify() {
        return true;
    }
}
