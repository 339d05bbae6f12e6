/*
 * Runnable that calls update on its StateHolder, passing the holder itself.
 */
package unnamed;

public final class OwnerNotifier implements Runnable {
    public final StateHolder owner;

    public OwnerNotifier(StateHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        StateHolder holder = this.owner;
        holder.update(holder);
    }
}
