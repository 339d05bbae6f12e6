/*
 * Mutable record of a task's state, retry count, payload and timestamp, tied to a fixed config.
 */
package unnamed;

final class ConsentTask {
    public final getIntArray config;
    public int state;
    public int retryCount;
    public Object payload;
    public long timestamp;

    ConsentTask() {
        int defaultState = getIntArray.DEFAULT_STATE;
        int defaultCount = setIdToken.DEFAULT_COUNT;
        this.config = getIntArray.DEFAULT;
    }

    ConsentTask(getIntArray config) {
        // A null config is rejected; the no-argument constructor uses getIntArray.DEFAULT instead.
        if (config == null) {
            throw new NullPointerException();
        } else {
            this.config = config;
        }
    }
}
