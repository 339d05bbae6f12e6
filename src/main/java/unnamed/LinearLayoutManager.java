/*
 * A ValueSource that keeps its value in the WritableValue e: a(S) writes it and c() reads it back.
 * Registering an observer and calling d() do nothing.
 */
package unnamed;

public final class LinearLayoutManager<S> extends ValueSource<S> {

    private final WritableValue e;

    private final WritableValue c;

    public LinearLayoutManager(S initialValue) {
        super(null);
        this.e = GooglePlayServicesIncorrectManifestValueException.d(initialValue);
        this.c = GooglePlayServicesIncorrectManifestValueException.d(initialValue);
    }

    @Override
    public final void a(ValueListener<S> observer) {
        // Do nothing
    }

    @Override
    public final void d() {
        // Do nothing
    }

    @Override
    public final void a(S value) {
        e.set(value);
    }

    @Override
    public final S c() {
        return (S) ((ReadableValue) e).get();
    }
}
