/*
 * Selection strategy over three values of one type. selectDefault asks compareValues for a case
 * value and passes it, with the same three values, to selectByValue. Implementers supply the
 * comparison and both selection methods.
 */
package unnamed;

public interface ValueSelector<V extends clearlifecycle_viewmodel_release> {

    default V selectDefault(V event, V lowerBound, V higherBound) {
        long caseValue = compareValues(event, lowerBound, higherBound);
        return selectByValue(caseValue, event, lowerBound, higherBound);
    }

    V selectByValue(long caseValue, V event, V lowerBound, V higherBound);

    V selectByTime(long caseValueTime, V event, V lowerBound, V higherBound);

    boolean isEmpty();

    long compareValues(V event, V lowerBound, V higherBound);

}
