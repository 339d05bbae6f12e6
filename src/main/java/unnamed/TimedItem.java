/*
 * Its default durationMillis ignores all three arguments and returns (getStart() + getEnd()) *
 * 1000000. For example, 2 and 3 give 5000000.
 */
package unnamed;

public interface TimedItem<V extends clearlifecycle_viewmodel_release> extends getItemViewType<V> {

    @Override
    default long durationMillis(V v1, V v2, V v3) {
        return (getStart() + getEnd()) * 1000000L;
    }

    int getStart();

    int getEnd();

}
