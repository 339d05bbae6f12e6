/*
 * Coroutine context element that carries a mutable scale factor, starting at 1. The four context
 * operations delegate to DefaultImpls, and getScale reads the current value through the
 * FloatSource view of the stored ScaleValue.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

final class ScaleContext implements ScaleElement {
    private final ScaleValue scale;

    public ScaleContext() {
        this.scale = ScaleValues.of(1F);
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public <E extends Element> E get(Key<E> key) {
        return DefaultImpls.get(this, key);
    }

    @Override
    public CoroutineContext minusKey(Key<?> key) {
        return DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext scope) {
        return DefaultImpls.plus(this, scope);
    }

    @Override
    public float getScale() {
        // The cast requires the object from ScaleValues.of to also be a FloatSource; otherwise it
        // throws ClassCastException.
        return ((FloatSource) scale).getValue();
    }

    /**
     * Changes the held value in place; the field is final, so the element keeps the same
     * ScaleValue object for its whole life.
     */
    public void setScale(float value) {
        scale.setValue(value);
    }
}
