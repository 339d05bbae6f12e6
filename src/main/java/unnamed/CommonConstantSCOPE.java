/*
 * Base for read-only list iterators. It builds on the read-only iterator base and makes add and
 * set throw UnsupportedOperationException, leaving navigation and index methods to subclasses.
 */
package unnamed;

import java.util.ListIterator;

public abstract class CommonConstantSCOPE extends CommonConstantRequestParams implements ListIterator {
    @Override
    @Deprecated
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }

    protected CommonConstantSCOPE() {
    }
}
