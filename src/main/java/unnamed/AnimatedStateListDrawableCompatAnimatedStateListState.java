/*
 * Function callback bound to a setBackgroundResource owner and three ints. apply ignores its Void
 * input, asks the owner's delegate to prepare with the three ints, and passes the result, the
 * delegate's options and the second int to ViewCompatUnhandledKeyEventManager.immediateFuture.
 */
package unnamed;

public final class AnimatedStateListDrawableCompatAnimatedStateListState implements ViewCompatOnUnhandledKeyEventListenerCompat {
    public final setBackgroundResource drawable;
    public final int stateA;
    public final int stateB;
    public final int stateC;

    public AnimatedStateListDrawableCompatAnimatedStateListState(setBackgroundResource owner, int i, int i2, int i3) {
        this.drawable = owner;
        this.stateA = i;
        this.stateB = i2;
        this.stateC = i3;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        setBackgroundResource owner = this.drawable;
        int i = this.stateA;
        int i2 = this.stateB;
        int i3 = this.stateC;
        // The input is only cast; a non-null value that is not a Void throws ClassCastException.
        Void ignored = (Void) obj;
        setExpandedActionViewsExclusive delegate = owner.delegate;
        // stateB is used twice here: once as an argument to prepare and once as the last
        // constructor argument.
        return ViewCompatUnhandledKeyEventManager.immediateFuture(new setExpandedActionViewsExclusive.RemoteActionCompatParcelizer(delegate.prepare(i, i2, i3), delegate.options, i2));
    }
}
