/*
 * Holds three values of independent types, fixed at construction because the fields are final, and
 * exposes them through getters and toString.
 */
package ee.talrolor.smartid.tse.dto;

public class Triple<T, U, V> {

    private final T first;
    private final U second;
    private final V third;

    public Triple(T f, U s, V t) {
        this.first = f;
        this.second = s;
        this.third = t;
    }

    @Override
    public String toString() {
        return "Triple{" +
                "first=" + first +
                ", second=" + second +
                ", third=" + third +
                '}';
    }

    public V getThird() {
        return third;
    }

    public U getSecond() {
        return second;
    }

    public T getFirst() {
        return first;
    }
}
