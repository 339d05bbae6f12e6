/*
 * Buffer contract: peek, plus send and receive that each take a continuation.
 */
package unnamed;

public interface AllocatedBuffer<T> {
    Object peek();

    Object send(T t, markNfcInstructionsUnderstood<? super Boolean> continuation);

    Object receive(T t, markNfcInstructionsUnderstood<? super T> continuation);
}
