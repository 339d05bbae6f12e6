package ee.talrolor.smartid.cryptolib.dto;

/**
 * A name and the value it must have (e.g. a JOSE header or payload field and its required value).
 */
public class ValuePair<F, S> {
    public final F first;
    public final S second;

    public ValuePair(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
