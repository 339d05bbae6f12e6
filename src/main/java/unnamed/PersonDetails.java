/*
 * Tracks a current value with a history stack, starting at a fixed root and resettable to it. e
 * saves the current value before switching, and b restores the most recent saved one. a clears the
 * history, returns to the root and then calls the subclass hook onReset. Two static helpers remove
 * or move a run of list elements.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class PersonDetails<T> implements SoundSource<T> {
    private final List<T> stack = new ArrayList();
    private T current;
    private final T root;

    protected abstract void onReset();

    public PersonDetails(T root) {
        this.root = root;
        this.current = root;
    }

    public final T getInitialValue() {
        return this.root;
    }

    @Override
    public final T c() {
        return this.current;
    }

    private void setCurrent(T t) {
        this.current = t;
    }

    // Remembers the current node and moves to the given one.
    @Override
    public final void e(T t) {
        this.stack.add(c());
        setCurrent(t);
    }

    // Returns to the previously remembered node.
    @Override
    public final void b() {
        // Going back with no saved value is an error, for example when b is called right after
        // construction or after a.
        if (this.stack.isEmpty()) {
            throw new IllegalStateException("empty stack");
        }
        List<T> list = this.stack;
        setCurrent(list.remove(list.size() - 1));
    }

    @Override
    public final void a() {
        this.stack.clear();
        setCurrent(this.root);
        // onReset runs after the state is restored, so the subclass sees the current value already
        // equal to root.
        onReset();
    }

    protected static void remove(List list, int index, int count) {
        if (count == 1) {
            list.remove(index);
        } else {
            // count items starting at index are removed through a sublist view; if index + count
            // passes the size, IndexOutOfBoundsException is thrown.
            list.subList(index, index + count).clear();
        }
    }

    protected static void move(List list, int from, int to, int count) {
        int destination;
        // destination is where the block starts once it is removed. Moving forward subtracts count
        // because removal shifts the later items left. Example: from 0, to 4, count 2 gives
        // destination 2, so [A,B,C,D,E,F] becomes [C,D,A,B,E,F].
        if (from > to) {
            destination = to;
        } else {
            destination = to - count;
        }
        if (count == 1) {
            // Adjacent single items are swapped in place.
            if (from == to + 1 || from == to - 1) {
                list.set(from, list.set(to, list.get(from)));
                return;
            }
            // Example: from 1, to 4 gives destination 3, so the item taken from index 1 goes back
            // in at index 3.
            list.add(destination, list.remove(from));
            return;
        }
        List subList = list.subList(from, count + from);
        // The block is copied before the view is cleared, because clearing the view also removes
        // those items from the backing list.
        List copy = CollectionsKt.toMutableList((Collection) subList);
        subList.clear();
        list.addAll(destination, copy);
    }
}
