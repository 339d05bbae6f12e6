/*
 * Holds a GenericValue together with an integer index, both settable.
 */
package unnamed;

public interface IndexedValue {
    GenericValue<?> getValue();

    void setIndex(int index);

    void setValue(GenericValue<?> value);

    int getIndex();
}
