/*
 * A Callable that returns what the static partialIsValidUtf8Default.callTask yields for the owner
 * and key captured at construction.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class Utf8UnpairedSurrogateException implements Callable {
    private partialIsValidUtf8Default owner;
    private setValueBytes key;
    private Object result = null;

    public Utf8UnpairedSurrogateException(partialIsValidUtf8Default partialisvalidutf8default, setValueBytes setvaluebytes) {
        this.owner = partialisvalidutf8default;
        this.key = setvaluebytes;
    }

    @Override
    public final Object call() {
        // The class implements the raw Callable, so call returns Object and gives callers no
        // compile-time result type.
        return partialIsValidUtf8Default.callTask(this.owner, this.key);
    }
}
