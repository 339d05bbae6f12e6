/*
 * A Runnable that, when run, hands its owner, key and subject id to the static
 * partialIsValidUtf8Default.runTask. This lets the call be passed to any executor.
 */
package unnamed;

public final class Utf8SafeProcessor implements Runnable {
    private getSubjectId subjectId;
    private partialIsValidUtf8Default owner;
    private setValueBytes key;
    private Object result = null;

    public Utf8SafeProcessor(partialIsValidUtf8Default partialisvalidutf8default, setValueBytes setvaluebytes, getSubjectId subjectid) {
        this.owner = partialisvalidutf8default;
        this.key = setvaluebytes;
        this.subjectId = subjectid;
    }

    @Override
    public final void run() {
        // The owner is passed as an argument because runTask is static rather than an instance
        // method.
        partialIsValidUtf8Default.runTask(this.owner, this.key, this.subjectId);
    }
}
