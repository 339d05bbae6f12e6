/*
 * Defers one call: run passes the stored element to the b method of the owner's b field.
 */
package unnamed;

public final class StateRunnable implements Runnable {
    public final setAllowsGoneWidget owner;
    public final HoverableElement element;

    @Override
    public final void run() {
        this.owner.b.b(this.element);
    }

    public StateRunnable(final setAllowsGoneWidget owner, final HoverableElement element) {
        this.owner = owner;
        this.element = element;
    }
}
