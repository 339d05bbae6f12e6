/*
 * Casts its argument to a CallbackHolder and invokes that holder's callback.
 */
package unnamed;

final class CallbackHolderInvoker extends HolderTask {
    @Override
    final void run(Object obj) {
        CallbackHolder holder = (CallbackHolder) obj;
        holder.callback.invoke();
    }
}
